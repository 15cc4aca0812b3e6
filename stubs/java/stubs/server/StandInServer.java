package stubs.server;

import com.biz.bizandroidframe.until.encode.FkeyEncode;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the bus app's server, which can't be had here. It answers the app's eleven requests
 * (POST /api/<name>, bodies as RxNet sends them, encrypted ones undone with the app's FkeyEncode)
 * from an in-memory state loaded from stubs/server-data.json, and serves the files its answers
 * point to under /files/. Status 101 is success. Start: StandInServer [port] [data file].
 */
public class StandInServer {
    static final int OK = 101;

    public final JsonObject settings;
    final Map<String, JsonObject> stations = new LinkedHashMap<>();
    final JsonArray lines;
    final File filesDir;
    /** tel -> user; each user holds its profile fields and "pwd" */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** tel -> the code last sent, and the tels whose code was checked */
    public final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    public final List<String> advices = new ArrayList<>();
    /** uploaded files, by path under the server root */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    HttpServer server;

    public StandInServer(File dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        settings = data.getAsJsonObject("settings");
        for (JsonElement e : data.getAsJsonArray("stations")) {
            stations.put(e.getAsJsonObject().get("StationID").getAsString(), e.getAsJsonObject());
        }
        lines = data.getAsJsonArray("lines");
        filesDir = new File(dataFile.getParentFile(), "files");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18686;
        StandInServer s = new StandInServer(new File(args.length > 1 ? args[1] : "stubs/server-data.json"));
        s.start(port);
        System.out.println("stand-in server on http://localhost:" + port + "/");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/api/".length());
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject answer;
                synchronized (StandInServer.this) {
                    try {
                        answer = answer(name, body, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                    } catch (RuntimeException e) {
                        answer = status(110, "请求格式不正确");
                    }
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath().substring(1);
                byte[] bytes;
                synchronized (StandInServer.this) {
                    bytes = uploads.get(path);
                }
                File file = new File(filesDir, path.substring("files/".length()));
                if (bytes == null && !path.contains("..") && file.isFile()) {
                    bytes = Files.readAllBytes(file.toPath());
                }
                if (bytes == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", bytes);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The answer to one request, or null for an unknown name. */
    JsonObject answer(String name, String body, String root) {
        if (name.equals("UpdateUserHeadPhoto")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    form.put(pair.substring(0, i), pair.substring(i + 1));
                }
            }
            return updateHeadPhoto(form.get("userid"), form.get("imgstream"));
        }
        String json = body.isEmpty() || body.startsWith("{") ? body : new FkeyEncode().decode(body);
        JsonObject p = json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        switch (name) {
            case "GetRTResult":
                JsonObject r = settings.deepCopy();
                r.addProperty("AndroidDownload", root + settings.get("AndroidDownload").getAsString());
                r.addProperty("QRDownLoadUrl", root + settings.get("QRDownLoadUrl").getAsString());
                return ok(r);
            case "IsExitUserInfo":
                return users.containsKey(str(p, "tel")) ? status(301, "该手机号已注册") : status(OK, "该手机号未注册");
            case "SendVerCode":
                if (!str(p, "tel").matches("1\\d{10}")) {
                    return status(201, "手机号不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(str(p, "tel"), code);
                System.out.println("[SMS] " + str(p, "tel") + " 验证码 " + code);
                return status(OK, "验证码已发送");
            case "CheckVercode":
                if (str(p, "vercode").isEmpty() || !str(p, "vercode").equals(codes.get(str(p, "tel")))) {
                    return status(202, "验证码错误");
                }
                codes.remove(str(p, "tel"));
                verified.add(str(p, "tel"));
                return status(OK, "验证成功");
            case "AddUserInfo":
                return addUser(str(p, "tel"), str(p, "pwd"));
            case "UserLogin":
                JsonObject user = users.get(str(p, "loginname"));
                if (user == null || !user.get("pwd").getAsString().equals(str(p, "pwd"))) {
                    return status(203, "用户名或密码错误");
                }
                return profile(user);
            case "UpdateUserInfo":
                return updateUser(str(p, "userid"), str(p, "key"), str(p, "value"));
            case "AddAdvice":
                if (str(p, "content").trim().isEmpty()) {
                    return status(204, "意见内容不能为空");
                }
                advices.add(str(p, "content"));
                return status(OK, "提交成功");
            case "GetStationByLngAndLat":
                return nearestStation(p);
            case "GetBusLineQueryResult":
                return busLines(p);
            default:
                return null;
        }
    }

    JsonObject addUser(String tel, String pwd) {
        if (!verified.contains(tel)) {
            return status(205, "请先验证手机号");
        }
        if (pwd.isEmpty()) {
            return status(206, "密码不能为空");
        }
        verified.remove(tel);
        JsonObject user = users.get(tel);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("UserID", String.valueOf(users.size() + 1));
            user.addProperty("LoginName", tel);
            user.addProperty("Tel", tel);
            user.addProperty("UserName", tel);
            user.addProperty("HeadUrl", "");
            user.addProperty("Sex", "");
            user.addProperty("Birthday", "");
            users.put(tel, user);
        }
        user.addProperty("pwd", pwd);
        return profile(user);
    }

    JsonObject userById(String userid) {
        for (JsonObject user : users.values()) {
            if (user.get("UserID").getAsString().equals(userid)) {
                return user;
            }
        }
        return null;
    }

    JsonObject updateUser(String userid, String key, String value) {
        JsonObject user = userById(userid);
        String field = key.equals("username") ? "UserName" : key.equals("sex") ? "Sex" : key.equals("birthday") ? "Birthday" : null;
        if (user == null) {
            return status(207, "用户不存在");
        }
        if (field == null || value.isEmpty()) {
            return status(208, "修改内容不正确");
        }
        user.addProperty(field, value);
        return status(OK, "修改成功");
    }

    JsonObject updateHeadPhoto(String userid, String imgstream) {
        JsonObject user = userById(userid);
        if (user == null) {
            return status(207, "用户不存在");
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(imgstream == null ? "" : imgstream);
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return status(209, "图片数据不正确");
        }
        String path = "files/head/" + userid + "-" + System.nanoTime() + ".jpg";
        uploads.put(path, image);
        user.addProperty("HeadUrl", path);
        JsonObject r = status(OK, "上传成功");
        r.addProperty("imgurl", path);
        return r;
    }

    JsonObject nearestStation(JsonObject p) {
        double[] at = position(p);
        if (at == null) {
            return status(210, "经纬度不正确");
        }
        JsonObject best = null;
        for (JsonObject s : stations.values()) {
            if (best == null || distance(at, s) < distance(at, best)) {
                best = s;
            }
        }
        int cars = 0;
        for (JsonElement line : lines) {
            for (JsonElement bus : line.getAsJsonObject().getAsJsonArray("buses")) {
                cars += bus.getAsString().equals(best.get("StationID").getAsString()) ? 1 : 0;
            }
        }
        JsonObject r = status(OK, "成功");
        r.addProperty("StationID", best.get("StationID").getAsString());
        r.addProperty("StationName", best.get("StationName").getAsString());
        r.addProperty("StationLNG", best.get("lng").getAsDouble());
        r.addProperty("StationLAT", best.get("lat").getAsDouble());
        r.addProperty("CarCount", cars);
        r.addProperty("IsHaveBus", cars > 0 ? 1 : 0);
        r.addProperty("UpdateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return r;
    }

    JsonObject busLines(JsonObject p) {
        double[] at = position(p);
        JsonObject station = stations.get(str(p, "stationid"));
        if (at == null || station == null) {
            return status(211, "站点不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            for (JsonElement id : line.getAsJsonArray("stations")) {
                ids.add(id.getAsString());
            }
            int index = ids.indexOf(str(p, "stationid"));
            if (index < 0) {
                continue;
            }
            // stops from the nearest bus at or before this station; 999 when none is coming
            int count = 999;
            for (JsonElement bus : line.getAsJsonArray("buses")) {
                int at2 = ids.indexOf(bus.getAsString());
                if (at2 >= 0 && at2 <= index) {
                    count = Math.min(count, index - at2);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("BusLine", line.get("BusLine").getAsString());
            row.addProperty("LineType", line.get("LineType").getAsInt());
            row.addProperty("EndStation", stations.get(ids.get(ids.size() - 1)).get("StationName").getAsString());
            row.addProperty("StationName", station.get("StationName").getAsString());
            row.addProperty("StationID", station.get("StationID").getAsString());
            row.addProperty("Distaince", String.valueOf(Math.round(distance(at, station))));
            row.addProperty("OverplusCount", count);
            list.add(row);
        }
        JsonObject r = status(OK, "成功");
        r.add("DataList", list);
        return r;
    }

    static double[] position(JsonObject p) {
        try {
            return new double[]{Double.parseDouble(str(p, "lng")), Double.parseDouble(str(p, "lat"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** metres between a lng/lat pair and a station, on a sphere */
    static double distance(double[] at, JsonObject station) {
        double lat1 = Math.toRadians(at[1]), lat2 = Math.toRadians(station.get("lat").getAsDouble());
        double dLng = Math.toRadians(station.get("lng").getAsDouble() - at[0]);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static JsonObject profile(JsonObject user) {
        JsonObject r = user.deepCopy();
        r.remove("pwd");
        return ok(r);
    }

    static JsonObject ok(JsonObject r) {
        r.addProperty("status", OK);
        r.addProperty("resultdes", "成功");
        return r;
    }

    static JsonObject status(int status, String resultdes) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("resultdes", resultdes);
        return r;
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
