// Stand-in for the ksoap2 library (not served by any registry): a SOAP Fault answered by the server.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String faultString) {
        super(faultString);
    }
}
