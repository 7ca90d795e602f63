// Stand-in for the ksoap2 library (not served by any registry): writes the request envelope and
// reads the single result of the reply.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.util.Map;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Writes the properties in the method's namespace, as a .NET service expects. */
    public boolean dotNet;
    public Object bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault)
            throw (SoapFault) bodyIn;
        return bodyIn;
    }

    public String writeRequest() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
        String method = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(request.namespace)).append("\">");
        for (Map.Entry<String, Object> property : request.properties.entrySet()) {
            Object value = property.getValue();
            xml.append('<').append(property.getKey()).append('>')
                    .append(value == null ? "" : escape(value.toString()))
                    .append("</").append(property.getKey()).append('>');
        }
        return xml.append("</").append(method).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads the reply's Body: a Fault, or the method response whose first child is the result. */
    public void readResponse(Element envelope) throws IOException {
        Node body = envelope.getElementsByTagNameNS(ENV, "Body").item(0);
        if (body == null)
            throw new IOException("no SOAP Body in the reply");
        Element content = firstElement(body);
        if (content != null && "Fault".equals(content.getLocalName())) {
            Node faultString = content.getElementsByTagName("faultstring").item(0);
            bodyIn = new SoapFault(faultString == null ? "SOAP Fault" : faultString.getTextContent());
            return;
        }
        // bodyIn holds the result element itself, not ksoap2's whole response object. A result
        // with child elements becomes a SoapObject without any properties, where ksoap2 reads the
        // children into its properties.
        Element result = firstElement(content);
        if (result == null)
            bodyIn = null;
        else if (firstElement(result) == null)
            bodyIn = new SoapPrimitive(result.getNamespaceURI(), result.getLocalName(), result.getTextContent());
        else
            bodyIn = new SoapObject(result.getNamespaceURI(), result.getLocalName());
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element)
                return (Element) child;
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
