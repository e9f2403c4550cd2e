/*
 * Stand-in for the kiosk's backend API, which cannot be had here. JDK only; start it with
 *
 *     java stubs/BackendStub.java [port]        (default 8080, listens on 127.0.0.1)
 *
 * and point the app at http://127.0.0.1:<port>/api/driver/ (system property zalvavio.base_url).
 * It serves what the app calls: the form POSTs login, profile (func_type=select), check_kiosk and
 * run (func_type=sit_list), and GET zalvavio_ax?car_number=N. Every answer is computed from the
 * small data below and the request: login checks id and password and issues a token, later calls
 * check it (an unknown token, or one replaced by a newer login, answers result_code 1003); each
 * driver has a run that loops over its stations, so arrival times, who is getting on or off and
 * the seat states follow the clock; sensor readings are measured "now", all in Seoul time.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStub {

    /** Seconds between two stations of a run; the run starts over after its last station. */
    static final int STATION_INTERVAL_S = 45;

    record Passenger(String name, int seat, int from, int to, int count) {}

    record Sensor(double temperature, double humidity, double co2, double voc, double pm, double fpm) {}

    record Driver(String id, String password, String name, String carNumber, String carSeater, String driverId,
                  List<String> stations, List<Passenger> passengers, Sensor inner, Sensor outer,
                  double latitude, double longitude) {}

    static final List<Driver> DRIVERS = List.of(
            new Driver("driver1", "1111", "1호차", "1", "12", "101",
                    List.of("기장시장", "기장군청", "일광역", "대변항", "오시리아역"),
                    List.of(new Passenger("김민준", 1, 0, 2, 1), new Passenger("이서연", 2, 0, 3, 2),
                            new Passenger("박지호", 5, 1, 4, 1), new Passenger("최하은", 7, 2, 4, 1),
                            new Passenger("정우진", 10, 3, 0, 1)),
                    new Sensor(23.4, 41, 612, 0.12, 14, 6), new Sensor(8.2, 55, 421, 0.05, 38, 17),
                    35.2440, 129.2192),
            new Driver("driver2", "2222", "2호차", "2", "13인승", "102",
                    List.of("대변항", "해동용궁사", "국립수산과학원", "오시리아역"),
                    List.of(new Passenger("윤지우", 3, 0, 2, 1), new Passenger("장도윤", 4, 1, 3, 3),
                            new Passenger("한서윤", 13, 2, 0, 1)),
                    new Sensor(24.1, 45, 820, 0.3, 22, 12), new Sensor(9.0, 60, 430, 0.04, 95, 48),
                    35.2247, 129.2288));

    /** token → driver id, and driver id → its one valid token. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> CURRENT = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/driver/", BackendStub::handle);
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/api/driver/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/driver/".length());
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.putAll(parse(exchange.getRequestURI().getRawQuery()));
        String body;
        int status = 200;
        switch (path) {
            case "login" -> body = login(form);
            case "profile", "check_kiosk", "run" -> body = withToken(path, form);
            case "zalvavio_ax" -> body = environment(form.get("car_number"));
            default -> {
                status = 404;
                body = "{\"result\":false,\"error_message\":\"unknown path\"}";
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " → " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String login(Map<String, String> form) {
        for (Driver driver : DRIVERS) {
            if (driver.id.equals(form.get("id")) && driver.password.equals(form.get("password"))) {
                String token = UUID.randomUUID().toString();
                String old = CURRENT.put(driver.id, token);
                if (old != null) TOKENS.remove(old);
                TOKENS.put(token, driver.id);
                return ok(user(driver, token));
            }
        }
        return fail(1001, "아이디 또는 비밀번호가 올바르지 않습니다.");
    }

    static String withToken(String path, Map<String, String> form) {
        String driverId = form.get("token") == null ? null : TOKENS.get(form.get("token"));
        Driver driver = DRIVERS.stream().filter(d -> d.id.equals(driverId)).findFirst().orElse(null);
        if (driver == null) return fail(1003, "다른 기기에서 로그인되어 로그아웃되었습니다.");
        return switch (path) {
            case "profile" -> "select".equals(form.get("func_type")) ? ok(user(driver, null)) : fail(1002, "지원하지 않는 요청입니다.");
            case "check_kiosk" -> ok(check(driver));
            default -> "sit_list".equals(form.get("func_type"))
                    ? "{\"result\":true,\"list\":" + seats(driver) + "}" : fail(1002, "지원하지 않는 요청입니다.");
        };
    }

    static String user(Driver driver, String token) {
        return "{" + (token == null ? "" : field("token", token) + ",") + field("id", driver.id) + ","
                + field("name", driver.name) + "," + field("car_number", driver.carNumber) + ","
                + field("car_seater", driver.carSeater) + "," + field("driver_id", driver.driverId) + "}";
    }

    /** Seconds since the start of the current loop of the driver's run. */
    static long loopSecond(Driver driver) {
        return (System.currentTimeMillis() / 1000) % ((long) driver.stations.size() * STATION_INTERVAL_S);
    }

    /** Index of the next station the bus arrives at. */
    static int nextStation(Driver driver) {
        return (int) (loopSecond(driver) / STATION_INTERVAL_S + 1) % driver.stations.size();
    }

    static String check(Driver driver) {
        int n = driver.stations.size();
        long untilNext = STATION_INTERVAL_S - loopSecond(driver) % STATION_INTERVAL_S;
        List<String> upcoming = new ArrayList<>();
        List<String> full = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            int index = (nextStation(driver) + i) % n;
            String station = station(driver, index, untilNext + (long) i * STATION_INTERVAL_S);
            full.add(station);
            if (i < 3) upcoming.add(station);
        }
        return "{" + field("driver_state", "RUN") + "," + field("driver_id", driver.driverId) + ","
                + "\"station_list\":[" + String.join(",", upcoming) + "],\"full_station_list\":[" + String.join(",", full) + "]}";
    }

    static String station(Driver driver, int index, long secondsAway) {
        List<String> runList = new ArrayList<>();
        for (Passenger p : driver.passengers) {
            if (p.from == index || p.to == index) {
                runList.add("{" + field("boarding_type", p.from == index ? "start" : "end") + "," + field("name", p.name)
                        + "," + field("current_boarding_count", String.valueOf(p.count)) + "}");
            }
        }
        return "{" + field("name", driver.stations.get(index)) + ","
                + field("arriveTime", seoul(System.currentTimeMillis() + secondsAway * 1000)) + ","
                + "\"run_list\":[" + String.join(",", runList) + "]}";
    }

    /** Boarded (300) from its pickup until its drop-off, reserved (200) two stations ahead. */
    static String seats(Driver driver) {
        int n = driver.stations.size();
        int current = (nextStation(driver) + n - 1) % n;
        List<String> seats = new ArrayList<>();
        for (Passenger p : driver.passengers) {
            boolean riding = (current - p.from + n) % n < (p.to - p.from + n) % n;
            boolean reserved = !riding && (p.from - current + n) % n <= 2;
            if (!riding && !reserved) continue;
            seats.add("{" + field("sit_number", String.valueOf(p.seat)) + "," + field("name", p.name) + ","
                    + field("state", riding ? "300" : "200") + "}");
        }
        return "[" + String.join(",", seats) + "]";
    }

    static String environment(String carNumber) {
        for (Driver driver : DRIVERS) {
            if (driver.carNumber.equals(carNumber)) {
                String now = seoul(System.currentTimeMillis() - 20_000);
                return "{\"ok\":true,\"data\":{\"count\":1,\"vehicles\":[{" + field("sensor_number", "ENV-" + carNumber) + ","
                        + field("vehicle_name", driver.name) + ",\"driver_id\":" + driver.driverId + ","
                        + "\"inner\":" + sensor(driver, driver.inner, now) + ",\"outer\":" + sensor(driver, driver.outer, now) + ","
                        + field("updated_at", now.substring(11, 16)) + "}]}}";
            }
        }
        return "{\"ok\":true,\"data\":{\"count\":0,\"vehicles\":[]}}";
    }

    static String sensor(Driver driver, Sensor s, String measuredAt) {
        return String.format(Locale.ROOT, "{\"temperature\":%.1f,\"humidity\":%.0f,\"co2\":%.0f,\"voc\":%.2f,\"pm\":%.0f,"
                        + "\"fpm\":%.0f,\"latitude\":%.6f,\"longitude\":%.6f,\"measured_at\":\"%s\"}",
                s.temperature, s.humidity, s.co2, s.voc, s.pm, s.fpm, driver.latitude, driver.longitude, measuredAt);
    }

    static String seoul(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(new Date(millis));
    }

    static String ok(String data) {
        return "{\"result\":true,\"data\":" + data + "}";
    }

    static String fail(int code, String message) {
        return "{\"result\":false,\"result_code\":" + code + "," + field("error_message", message) + "}";
    }

    static String field(String name, String value) {
        return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> parse(String query) {
        Map<String, String> values = new HashMap<>();
        if (query == null || query.isEmpty()) return values;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
