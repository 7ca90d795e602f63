// Stand-in for the company's backend (SOAP login and REST visit records), which can't be had here.
// Every answer is computed from its data file, stubs/backend/data.txt.
// Start: java -cp target/classes backend.BackendServer PORT [DATA_FILE]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class BackendServer {
    static final String NAMESPACE = "http://www.soapservice.example/";
    static final String LOGIN_METHOD = "AllowLoginWithExtraDetailsForManagerNew";
    static final String VISITS_PATH = "/MobileService.svc/GetDetailVisitRecords/";

    final Map<String, String[]> usersByLogin = new LinkedHashMap<>();
    final Map<String, String[]> usersByEmpid = new LinkedHashMap<>();
    final List<String[]> visits = new ArrayList<>();
    String minVersion = "0";

    BackendServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|", -1);
            if (f[0].equals("minVersion")) {
                minVersion = f[1];
            } else if (f[0].equals("user")) {
                usersByLogin.put(f[1], f);
                usersByEmpid.put(f[3], f);
            } else if (f[0].equals("visit")) {
                visits.add(f);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/backend/data.txt");
        System.out.println("Backend stand-in listening on port " + server.getAddress().getPort());
    }

    /** Starts the server on the port (0 for a free one) of this machine's loopback address. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        final BackendServer backend = new BackendServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().startsWith(VISITS_PATH))
                    backend.visitRecords(exchange);
                else
                    backend.login(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
        return server;
    }

    void login(HttpExchange exchange) throws Exception {
        String action = exchange.getRequestHeaders().getFirst("SOAPAction");
        if (!"POST".equals(exchange.getRequestMethod()) || action == null
                || !action.replace("\"", "").equals(NAMESPACE + LOGIN_METHOD)) {
            send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
                    + "<faultstring>Unknown SOAPAction " + escape(String.valueOf(action)) + "</faultstring></soap:Fault>"));
            return;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
        String[] user = usersByLogin.get(field(request, "userName"));

        String result;
        if (user == null || !user[2].equals(field(request, "Password")))
            result = "ERROR_WRONG_CREDENTIALS";
        else if (!user[10].equals("1"))
            result = "notactive";
        else if (compareVersions(field(request, "AppVersion"), minVersion) < 0)
            result = "Application Version Not Allowed";
        else
            result = String.join("~", user[3], user[4], user[5], user[6],
                    new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()), user[7], user[8]);

        send(exchange, 200, "text/xml; charset=utf-8", envelope("<" + LOGIN_METHOD + "Response xmlns=\"" + NAMESPACE + "\"><"
                + LOGIN_METHOD + "Result>" + escape(result) + "</" + LOGIN_METHOD + "Result></" + LOGIN_METHOD + "Response>"));
    }

    /** GetDetailVisitRecords/{empid}/{from M-d-yyyy}/{to M-d-yyyy}/{after SalesCallId}/{limit} */
    void visitRecords(HttpExchange exchange) throws Exception {
        String[] p = exchange.getRequestURI().getPath().substring(VISITS_PATH.length()).split("/");
        SimpleDateFormat asked = new SimpleDateFormat("M-d-yyyy");
        asked.setLenient(false);
        SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd");
        Date from = asked.parse(p[1]);
        Date to = asked.parse(p[2]);
        long after = Long.parseLong(p[3]);
        int limit = Integer.parseInt(p[4]);

        List<String[]> found = new ArrayList<>();
        for (String[] v : visits) {
            Date day = stored.parse(v[3]);
            if (Long.parseLong(v[1]) > after && !day.before(from) && !day.after(to) && reportsTo(v[2], p[0]))
                found.add(v);
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(a[1]), Long.parseLong(b[1])));

        StringBuilder json = new StringBuilder("[");
        for (String[] v : found.subList(0, Math.min(limit, found.size()))) {
            String[] employee = usersByEmpid.get(v[2]);
            String[] managers = v[17].isEmpty() ? new String[0] : v[17].split(",");
            Map<String, String> o = new LinkedHashMap<>();
            o.put("SalesCallId", v[1]);
            o.put("EmployeeId", v[2]);
            o.put("EmployeeName", employee[6]);
            o.put("MRIdName", employee[1] + " - " + employee[6]);
            o.put("RoleId", employee[4]);
            o.put("VisitDate", new SimpleDateFormat("MM/dd/yyyy").format(stored.parse(v[3])));
            String[] keys = {"VisitShift", "DoctorName", "DocRefID", "Class", "Speciality", "Level6Name", "P1", "P2", "P3",
                    "DocBrick", "Address", "Latitude", "Longitude"};
            for (int i = 0; i < keys.length; i++)
                o.put(keys[i], v[4 + i]);
            for (int i = 0; i < 6; i++)
                o.put("JVManager" + (i + 1), i < managers.length ? usersByEmpid.get(managers[i])[6] : "");

            json.append(json.length() > 1 ? "," : "").append("{");
            String comma = "";
            for (Map.Entry<String, String> e : o.entrySet()) {
                json.append(comma).append('"').append(e.getKey()).append("\":\"").append(jsonEscape(e.getValue())).append('"');
                comma = ",";
            }
            json.append("}");
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append("]").toString());
    }

    /** True when the employee is the boss or stands below the boss in the managers' chain. */
    boolean reportsTo(String empid, String boss) {
        for (String id = empid; id != null && !id.isEmpty(); ) {
            if (id.equals(boss))
                return true;
            String[] user = usersByEmpid.get(id);
            id = user == null ? null : user[9];
        }
        return false;
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (diff != 0)
                return diff;
        }
        return 0;
    }

    static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String field(Document request, String name) {
        Node node = request.getElementsByTagNameNS("*", name).item(0);
        return node == null ? null : node.getTextContent();
    }

    static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String jsonEscape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
