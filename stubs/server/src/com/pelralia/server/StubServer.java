// Stands in for the app's REST backend (the paths of com.pelralia.home.api.ZKHomeApi): a small working replacement
// on the JDK's HttpServer and Gson, bound to 127.0.0.1, with in-memory state seeded from stubs/server/seed.json and
// placeholder media from stubs/server/media. No SMS gateway and no payment: the login code is printed on the console
// (lastCode), orders stay unpaid, and only a test's own call (makeMember) makes a user a member.
package com.pelralia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Path DIR = Path.of("stubs/server");

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(1, msg); }
    }

    static class User {
        int id, sex, guidance, valid = 1, classBuy;
        String phone, countryCode = "86", nickName, headImgUrl, birthday = "", courseEndTime, password;
        long usedSpace;
        boolean popUpClosed;
        final Set<Integer> viewed = new HashSet<>();
        final Map<Integer, LocalDateTime> viewedTemplates = new LinkedHashMap<>();
        final Map<Integer, String> trainDone = new HashMap<>(); // trainId -> contentThree
    }

    static class Page { String picLink, audioLink, describe; int readTime; }

    static class Rec {
        int id, userId, typeId, pageView, shareNum;
        String title, cover, detail = "", remark = "";
        LocalDateTime created, updated;
        List<Page> pages = new ArrayList<>();
    }

    static class Like { int id, userId, recordId; LocalDateTime time; }

    static class Req {
        HttpExchange ex;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        User user;

        String s(String k) {
            if (query.containsKey(k)) return query.get(k);
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            String v = s(k);
            return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
        }
    }

    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Random rnd = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // vcid -> {phone, code}
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Rec> recs = new LinkedHashMap<>();
    private final List<Like> likes = new ArrayList<>();
    private final Map<Integer, Integer> templates = new LinkedHashMap<>(); // templateId -> record id
    private final Map<String, List<Integer>> lists = new HashMap<>(); // excellent, classify, intro -> record ids
    private final List<JsonObject> trainings = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private int userSeq, recSeq, likeSeq, fileSeq, orderSeq;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed = JsonParser.parseString(Files.readString(DIR.resolve("seed.json"))).getAsJsonObject();
        load();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this phone number (what the console shows), or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** Makes the user with this phone number a member for a year (what a paid order would do). */
    public synchronized void makeMember(String phone) {
        User u = byPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        u.valid = 0;
        u.classBuy = 1;
        u.courseEndTime = LocalDateTime.now().plusYears(1).format(TF);
    }

    // ---- seed

    private void load() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("phone").getAsString());
            u.nickName = o.get("nickName").getAsString();
            u.birthday = o.get("birthday").getAsString();
            u.sex = o.get("sex").getAsInt();
            u.password = str(o, "password");
            u.guidance = 3;
        }
        int templateId = 0;
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            Rec r = new Rec();
            r.id = ++recSeq;
            r.userId = o.get("user").getAsInt();
            r.title = o.get("title").getAsString();
            r.cover = url(o.get("cover").getAsString());
            r.typeId = o.get("typeId").getAsInt();
            r.detail = str(o, "detail");
            r.remark = str(o, "remark");
            r.created = r.updated = LocalDateTime.parse(o.get("time").getAsString(), TF);
            for (JsonElement p : o.getAsJsonArray("pages")) {
                Page pg = GSON.fromJson(p, Page.class);
                pg.picLink = url(pg.picLink);
                pg.audioLink = url(pg.audioLink);
                r.pages.add(pg);
            }
            recs.put(r.id, r);
            for (JsonElement l : o.getAsJsonArray("lists")) {
                if (l.getAsString().equals("template")) templates.put(++templateId, r.id);
                else lists.computeIfAbsent(l.getAsString(), k -> new ArrayList<>()).add(r.id);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("trainings")) trainings.add(e.getAsJsonObject());
    }

    private static String str(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    private String url(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : base + "files/" + name;
    }

    private JsonObject config() { return seed.getAsJsonObject("config"); }

    private User newUser(String phone) {
        User u = new User();
        u.id = ++userSeq;
        u.phone = phone;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.headImgUrl = url(config().get("defaultAvatar").getAsString());
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    // ---- transport

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            Req q = new Req();
            q.ex = ex;
            q.raw = ex.getRequestBody().readAllBytes();
            Object res;
            synchronized (this) {
                try {
                    parse(q);
                    res = envelope(0, "success", route(path, q));
                } catch (Fail f) {
                    res = envelope(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    res = envelope(500, "参数错误：" + e, null);
                }
            }
            byte[] b = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("responseCode", code, "responseMsg", msg, "data", data);
    }

    private void parse(Req q) {
        String rawQuery = q.ex.getRequestURI().getRawQuery();
        if (rawQuery != null) form(rawQuery, q.query);
        String contentType = String.valueOf(q.ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(q.raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) q.body = JsonParser.parseString(text).getAsJsonObject();
        else if (contentType.startsWith("application/x-www-form-urlencoded")) form(text, q.query);
        String cookie = q.ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            Matcher m = Pattern.compile("(?:^|;\\s*)sid=([^;\\s]+)").matcher(cookie);
            Integer id = sessions.get(m.find() ? m.group(1) : cookie.trim());
            q.user = id == null ? null : users.get(id);
        }
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b = bytesOf(name);
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        ex.getResponseHeaders().set("Content-Type", switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "mp3" -> "audio/mpeg";
            case "wav" -> "audio/wav";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        });
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** An uploaded file, or a placeholder from media/, by its name under files/. */
    private synchronized byte[] bytesOf(String name) throws IOException {
        if (files.containsKey(name)) return files.get(name);
        Path p = DIR.resolve("media").resolve(name);
        return name.matches("[\\w-][\\w.-]*") && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    // ---- endpoints

    private Object route(String path, Req q) {
        switch (path) {
            case "account/sendCode": return sendCode(q);
            case "account/login": return login(q);
        }
        User u = q.user;
        if (u == null) throw new Fail(401, "请先登录");
        switch (path) {
            case "user/getDetail": return userJson(u);
            case "user/modify": {
                if (q.s("nickName") != null) u.nickName = q.s("nickName");
                if (q.s("birthday") != null) u.birthday = q.s("birthday");
                if (q.s("sex") != null) u.sex = q.i("sex", u.sex);
                String head = q.s("headImgUrl");
                if (head != null && !head.isEmpty() && !head.equals("null")) u.headImgUrl = head;
                return "修改成功";
            }
            case "user/modifyGuidance": u.guidance = q.i("guidance", u.guidance); return "修改成功";
            case "user/getUserSIDByPhoneORId": {
                String s = Objects.requireNonNullElse(q.s("str"), "");
                User target = users.values().stream().filter(x -> x.phone.equals(s) || String.valueOf(x.id).equals(s))
                        .findFirst().orElseThrow(() -> new Fail("用户不存在"));
                return "sid=" + sessions.entrySet().stream().filter(e -> e.getValue() == target.id).map(Map.Entry::getKey)
                        .findFirst().orElseGet(() -> session(target));
            }
            case "account/cancelAccount": {
                users.remove(u.id);
                sessions.values().removeIf(id -> id == u.id);
                recs.values().removeIf(r -> r.userId == u.id);
                likes.removeIf(l -> l.userId == u.id || !recs.containsKey(l.recordId));
                orders.removeIf(o -> o.get("userId").equals(u.id));
                return "注销成功";
            }
            case "record/saveRecord": return saveRecord(u, q);
            case "record/getRecordList":
                return page(q, recs.values().stream().filter(r -> r.userId == u.id)
                        .sorted(Comparator.comparing((Rec r) -> r.created).reversed()).collect(Collectors.toList()),
                        r -> listData(r, r.id));
            case "record/getRecordDetail": return detail(own(u, q.i("recordId", 0)), u);
            case "record/getExcellentRecordDetail": return detail(rec(q.i("recordId", 0)), u);
            case "record/del": {
                Rec r = own(u, q.i("recordId", 0));
                recs.remove(r.id);
                likes.removeIf(l -> l.recordId == r.id);
                templates.values().removeIf(id -> id == r.id);
                lists.values().forEach(l -> l.remove((Integer) r.id));
                return "删除成功";
            }
            case "record/editRecord": {
                Rec r = own(u, q.i("id", 0));
                if (q.s("title") != null) r.title = q.s("title");
                r.typeId = q.i("typeId", r.typeId);
                r.updated = LocalDateTime.now();
                return "修改成功";
            }
            case "share/modifyShareNum": rec(q.i("recordId", 0)).shareNum++; return "分享成功";
            case "homeInfo/recordView": {
                Rec r = rec(q.i("arid", 0));
                r.pageView++;
                if (r.userId != u.id) u.viewed.add(r.id);
                // New-user guide: watching the first introduction moves 0 -> 1 (the first record then moves 1 -> 2)
                List<Integer> intro = lists.getOrDefault("intro", List.of());
                if (u.guidance == 0 && !intro.isEmpty() && intro.get(0) == r.id) u.guidance = 1;
                return "ok";
            }
            case "upvote/appUpvoteInfo": {
                Rec r = rec(q.i("recordId", 0));
                if (!likes.removeIf(l -> l.recordId == r.id && l.userId == u.id)) {
                    Like l = new Like();
                    l.id = ++likeSeq;
                    l.userId = u.id;
                    l.recordId = r.id;
                    l.time = LocalDateTime.now();
                    likes.add(l);
                }
                List<Like> ls = likesOf(r.id);
                return map("upvoteList", ls.stream().limit(3).map(this::likeJson).collect(Collectors.toList()),
                        "upvoteCount", ls.size());
            }
            case "upvote/getUpvoteList": return page(q, likesOf(rec(q.i("recordId", 0)).id), this::likeJson);
            case "operate/getRecordShowList": return listed(q, "excellent");
            case "createClassify/getCreateClassifyList": return listed(q, "classify");
            case "template/getAllTemplate":
                return page(q, new ArrayList<>(templates.entrySet()), e -> listData(recs.get(e.getValue()), e.getKey()));
            case "template/getTemplateInfo": {
                Integer id = templates.get(q.i("templateId", 0));
                if (id == null) throw new Fail("模版不存在");
                return detail(recs.get(id), u);
            }
            case "template/getUnViewTemplateList":
                return page(q, templates.keySet().stream().filter(t -> !u.viewedTemplates.containsKey(t))
                        .collect(Collectors.toList()), t -> recordJson(recs.get(templates.get(t)), t, null));
            case "template/getViewTemplateList": return viewedTemplates(u, q);
            case "template/recordViewTemplate": {
                int t = q.i("templateId", 0);
                if (!templates.containsKey(t)) throw new Fail("模版不存在");
                u.viewedTemplates.remove(t);
                u.viewedTemplates.put(t, LocalDateTime.now());
                return viewedTemplates(u, q);
            }
            case "homeInfo/introductionToUse":
                return lists.getOrDefault("intro", List.of()).stream().map(id -> {
                    Rec r = recs.get(id);
                    User author = users.get(r.userId);
                    List<Like> ls = likesOf(id);
                    return map("id", id, "arid", id, "userId", author.id, "nickName", author.nickName, "headImgUrl", author.headImgUrl,
                            "pageView", r.pageView, "title", r.title, "cover", r.cover, "updateTime", r.updated.format(TF),
                            "typeId", r.typeId, "typeName", typeName(r.typeId), "typeDetail", r.detail,
                            "isUpvote", ls.stream().anyMatch(l -> l.userId == u.id) ? 1 : 0, "upvoteCount", ls.size(),
                            "upvoteList", ls.stream().limit(3).map(this::likeJson).collect(Collectors.toList()));
                }).collect(Collectors.toList());
            case "homeInfo/closePopUp": u.popUpClosed = true; return "ok";
            case "homeInfo/getAppImg": {
                JsonElement img = config().getAsJsonObject("appImg").get(String.valueOf(q.i("type", 0)));
                if (img == null) throw new Fail("图片不存在");
                return url(img.getAsString());
            }
            case "config/appUpdateInfo": {
                JsonObject version = seed.getAsJsonObject("version");
                int client = q.i("versionCode", 0), latest = version.get("versionCode").getAsInt(), min = version.get("minAppVersion").getAsInt();
                return map("versionCode", latest, "appVersion", version.get("appVersion").getAsString(),
                        "updateAppUrl", url(version.get("updateAppUrl").getAsString()), "updateInfo", version.get("updateInfo").getAsString(),
                        "alertUpdate", client < min ? 1 : client < latest ? version.get("alertUpdate").getAsInt() : 0,
                        "forceUpdate", client < min ? 1 : 0, "minAppVersion", min);
            }
            case "growth/getAllInfo": return growth(u, q.i("type", 0));
            case "train/getTrainTypeList": return seed.getAsJsonArray("trainTypes");
            case "train/getTrainingList": {
                int type = q.i("practiceType", 0), typeId = q.i("trainTypeId", 1);
                return map("list", trainings.stream().filter(t -> t.get("practiceType").getAsInt() == type
                        && t.get("trainTypeId").getAsInt() == typeId).map(t -> training(u, t)).collect(Collectors.toList()));
            }
            case "train/recordTrainingInfo": done(u, q.i("trainId", 0), Objects.requireNonNullElse(q.s("contentThree"), "1")); return "ok";
            case "goods/applist": return seed.getAsJsonArray("goods");
            case "pay/wx/app/createOrder": return createOrder(u, q.s("goodsId"));
            case "order/list": {
                List<Map<String, Object>> own = orders.stream().filter(o -> o.get("userId").equals(u.id)).collect(Collectors.toList());
                Collections.reverse(own);
                return own;
            }
            case "file/uploadImg": return upload(u, q, null);
            case "file/uploadRecord": return upload(u, q, q.s("format")).get(0);
        }
        throw new Fail(404, "接口不存在：" + path);
    }

    private String sendCode(Req q) {
        String phone = q.s("phoneNumber");
        if (phone == null || !phone.matches("\\d{5,15}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1_000_000)), vcid = UUID.randomUUID().toString();
        codes.put(vcid, new String[]{phone, code});
        lastCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return vcid;
    }

    private String login(Req q) {
        String phone = q.s("phoneNumber"), vcid = Objects.requireNonNullElse(q.s("vcid"), "");
        if (vcid.isEmpty()) { // account and password (LoginAccountActivity): a seeded account's password
            User u = byPhone(phone);
            if (u == null || u.password == null || u.password.isEmpty() || !u.password.equals(q.s("verifyCode"))) throw new Fail("账号或密码错误");
            return session(u);
        }
        String[] c = codes.get(vcid);
        if (c == null || !c[0].equals(phone) || !c[1].equals(q.s("verifyCode"))) throw new Fail("验证码错误");
        codes.remove(vcid);
        User u = byPhone(phone);
        if (u == null) u = newUser(phone);
        if (q.s("countryCode") != null) u.countryCode = q.s("countryCode");
        return session(u);
    }

    private String session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    private Rec rec(int id) {
        Rec r = recs.get(id);
        if (r == null) throw new Fail("作品不存在");
        return r;
    }

    private Rec own(User u, int id) {
        Rec r = rec(id);
        if (r.userId != u.id) throw new Fail("只能操作自己的作品");
        return r;
    }

    private Object saveRecord(User u, Req q) {
        Rec r = new Rec();
        r.userId = u.id;
        r.title = Objects.requireNonNullElse(q.s("title"), "");
        r.cover = Objects.requireNonNullElse(q.s("cover"), "");
        r.typeId = q.i("typeId", 0);
        r.created = r.updated = LocalDateTime.now();
        JsonElement list = q.body.get("contentList");
        if (list == null && q.query.containsKey("contentList")) list = JsonParser.parseString(q.query.get("contentList"));
        if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) throw new Fail("作品内容不能为空");
        for (JsonElement e : list.getAsJsonArray()) {
            Page p = GSON.fromJson(e, Page.class);
            if (p.readTime <= 0) p.readTime = seconds(p.audioLink);
            r.pages.add(p);
        }
        if (r.cover.isEmpty()) r.cover = r.pages.get(0).picLink;
        r.id = ++recSeq;
        recs.put(r.id, r);
        String train = q.s("trainJson");
        if (train != null && train.trim().startsWith("{"))
            done(u, JsonParser.parseString(train).getAsJsonObject().get("trainId").getAsInt(), String.valueOf(r.id));
        if (u.guidance == 1) u.guidance = 2;
        return r.id;
    }

    /** Seconds of an uploaded recording: WAV from its header, else raw 16 kHz mono 16-bit PCM (the app's recorder). */
    private int seconds(String audioUrl) {
        try {
            byte[] audio = audioUrl == null || !audioUrl.startsWith(base + "files/") ? null : bytesOf(audioUrl.substring(base.length() + 6));
            if (audio == null) return 1;
            boolean wav = audio.length >= 44 && new String(audio, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF");
            int rate = wav ? ByteBuffer.wrap(audio, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() : 32000;
            return Math.max(1, (int) Math.ceil((audio.length - (wav ? 44 : 0)) / (double) Math.max(rate, 1)));
        } catch (IOException e) {
            return 1;
        }
    }

    private void done(User u, int trainId, String content) {
        if (trainings.stream().noneMatch(t -> t.get("trainId").getAsInt() == trainId)) throw new Fail("训练不存在");
        u.trainDone.put(trainId, content);
    }

    /** An item is unlocked when it is the first of its list or the one before it is done. */
    private Map<String, Object> training(User u, JsonObject t) {
        int trainId = t.get("trainId").getAsInt(), type = t.get("practiceType").getAsInt(), typeId = t.get("trainTypeId").getAsInt();
        JsonObject prev = null;
        for (JsonObject x : trainings) {
            if (x == t) break;
            if (x.get("practiceType").getAsInt() == type && x.get("trainTypeId").getAsInt() == typeId) prev = x;
        }
        boolean unlocked = prev == null || u.trainDone.containsKey(prev.get("trainId").getAsInt());
        List<String> imgs = new ArrayList<>();
        t.getAsJsonArray("imgUrlList").forEach(e -> imgs.add(url(e.getAsString())));
        String typeName = "";
        for (JsonElement e : seed.getAsJsonArray("trainTypes"))
            if (e.getAsJsonObject().get("trainTypeId").getAsInt() == typeId) typeName = e.getAsJsonObject().get("trainTypeName").getAsString();
        return map("id", trainId, "trainId", trainId, "trainTypeId", typeId, "trainTypeName", typeName, "practiceType", type,
                "title", t.get("title").getAsString(), "cover", url(t.get("cover").getAsString()),
                "recordTypeId", t.get("recordTypeId").getAsInt(), "recordTypeName", typeName(t.get("recordTypeId").getAsInt()),
                "trainFlag", t.get("trainFlag").getAsInt(), "trainLevel", t.get("trainLevel").getAsInt(),
                "contentOne", t.has("contentOne") ? t.get("contentOne").getAsString() : null,
                "contentThree", u.trainDone.get(trainId), "isUnlock", unlocked ? 1 : 0,
                "disassembleAudio", url(str(t, "disassembleAudio")), "imgUrlList", imgs);
    }

    private List<String> upload(User u, Req q, String format) {
        String contentType = Objects.requireNonNullElse(q.ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) throw new Fail("请上传文件");
        byte[] body = q.raw, sep = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        for (int i = indexOf(body, sep, 0); i >= 0; ) {
            int start = i + sep.length, head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = head < 0 ? -1 : indexOf(body, sep, head + 4);
            if (next < 0) break;
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, start, head - start, StandardCharsets.UTF_8));
            if (filename.find()) {
                String ext = format != null ? format : filename.group(1).replaceAll("^.*\\.|^[^.]*$", "");
                String name = "u" + ++fileSeq + (ext.matches("\\w{1,5}") ? "." + ext.toLowerCase() : "");
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                files.put(name, content);
                u.usedSpace += content.length;
                urls.add(base + "files/" + name);
            }
            i = next;
        }
        if (urls.isEmpty()) throw new Fail("请上传文件");
        return urls;
    }

    private static int indexOf(byte[] d, byte[] p, int from) {
        outer:
        for (int i = from; i <= d.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (d[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Map<String, Object> createOrder(User u, String goodsId) {
        JsonObject g = null;
        for (JsonElement e : seed.getAsJsonArray("goods"))
            if (e.getAsJsonObject().get("id").getAsString().equals(goodsId)) g = e.getAsJsonObject();
        if (g == null) throw new Fail("商品不存在");
        JsonObject pay = seed.getAsJsonObject("pay");
        LocalDateTime now = LocalDateTime.now();
        String no = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq);
        Map<String, Object> sign = new TreeMap<>(map("appid", pay.get("appid").getAsString(), "partnerid", pay.get("partnerid").getAsString(),
                "prepayid", "wx" + no, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay"));
        Map<String, Object> o = new LinkedHashMap<>(sign);
        // No merchant key here: the sign is a plain SHA-256 over the sorted parameters
        o.put("paySign", sha256(sign.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"))));
        o.putAll(map("userId", u.id, "userOrderNo", no, "goodsId", g.get("id").getAsInt(), "goodsTitle", g.get("title").getAsString(),
                "orderAmount", g.get("currentPrice").getAsInt(), "buyTime", "", "createTime", now.format(TF),
                "startTime", now.format(TF), "expireTime", now.plusDays(g.get("days").getAsInt()).format(TF)));
        orders.add(o);
        return o;
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- computed views

    private Map<String, Object> userJson(User u) {
        List<Rec> own = recs.values().stream().filter(r -> r.userId == u.id).collect(Collectors.toList());
        LocalDate today = LocalDate.now();
        JsonObject c = config();
        List<Map<String, Object>> unlock = trainings.stream().filter(t -> t.get("practiceType").getAsInt() == 1)
                .map(t -> training(u, t)).filter(t -> t.get("isUnlock").equals(1) && t.get("contentThree") == null)
                .collect(Collectors.toList());
        return map("id", u.id, "nickName", u.nickName, "headImgUrl", u.headImgUrl, "birthday", u.birthday, "sex", u.sex,
                "identity", "", "countryCode", u.countryCode, "phoneNumber", u.phone, "age", String.valueOf(age(u.birthday)),
                "test", "0", "courseEndTime", u.courseEndTime, "valid", u.valid, "classBuy", u.classBuy,
                "usedSpace", u.usedSpace, "allSpace", c.get("allSpace").getAsInt(), "guidance", u.guidance,
                "todayCheckIn", own.stream().anyMatch(r -> r.created.toLocalDate().equals(today)) ? 1 : 0,
                "recordTotal", own.size(), "viewedWorks", u.viewed.size(), "m", c.get("m").getAsInt(), "n", c.get("n").getAsInt(),
                "t", c.get("t").getAsInt(), "popUpFrequency", c.get("popUpFrequency").getAsInt(), "unlockExercises", unlock,
                "popUpContent", u.popUpClosed ? null : c.get("popUpContent").getAsString(),
                "weekendPopUpContent", c.get("weekendPopUpContent").getAsString());
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String typeName(int typeId) {
        JsonArray names = seed.getAsJsonArray("typeNames");
        return typeId >= 1 && typeId <= names.size() ? names.get(typeId - 1).getAsString() : "";
    }

    private List<Like> likesOf(int recordId) {
        List<Like> ls = likes.stream().filter(l -> l.recordId == recordId).collect(Collectors.toList());
        Collections.reverse(ls);
        return ls;
    }

    private Map<String, Object> likeJson(Like l) {
        User liker = users.get(l.userId);
        long min = Duration.between(l.time, LocalDateTime.now()).toMinutes();
        return map("id", l.id, "userId", l.userId, "recordId", l.recordId, "nickName", liker.nickName, "headImgUrl", liker.headImgUrl,
                "remark", 0, "createTime", l.time.format(TF), "eopenId", "",
                "displayTime", min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : l.time.toLocalDate().toString());
    }

    private long recordNum(int userId) { return recs.values().stream().filter(r -> r.userId == userId).count(); }

    private Map<String, Object> listData(Rec r, int id) {
        User author = users.get(r.userId);
        return map("id", id, "arid", r.id, "title", r.title, "cover", r.cover, "firstPic", r.pages.get(0).picLink,
                "updateTime", r.updated.format(TF), "pageView", r.pageView, "upvoteCount", likesOf(r.id).size(),
                "typeId", r.typeId, "nickName", author.nickName, "recordNum", recordNum(author.id), "userId", author.id, "contentList", r.pages);
    }

    private Map<String, Object> recordJson(Rec r, int id, LocalDateTime shown) {
        User author = users.get(r.userId);
        return map("id", id, "arid", r.id, "templateId", templates.entrySet().stream().filter(e -> e.getValue() == r.id)
                        .map(Map.Entry::getKey).findFirst().orElse(0),
                "cover", r.cover, "nickName", author.nickName, "type", typeName(r.typeId), "typeDetail", r.detail, "typeId", r.typeId,
                "detail", r.detail, "score", 0, "remark", r.remark, "age", age(author.birthday), "birthday", author.birthday,
                "updateTime", r.updated.format(TF), "headImgUrl", author.headImgUrl, "upvoteCount", likesOf(r.id).size(),
                "pageView", r.pageView, "title", r.title, "showTime", shown == null ? "" : shown.format(TF),
                "createTime", r.created.format(TF), "recordNum", recordNum(author.id));
    }

    private Map<String, Object> listed(Req q, String list) {
        return page(q, lists.getOrDefault(list, List.of()), id -> recordJson(recs.get(id), id, null));
    }

    private Map<String, Object> viewedTemplates(User u, Req q) {
        List<Map.Entry<Integer, LocalDateTime>> seen = new ArrayList<>(u.viewedTemplates.entrySet());
        Collections.reverse(seen);
        return page(q, seen, e -> recordJson(recs.get(templates.get(e.getKey())), e.getKey(), e.getValue()));
    }

    private Map<String, Object> detail(Rec r, User viewer) {
        User author = users.get(r.userId);
        List<Like> ls = likesOf(r.id);
        return map("id", r.id, "userId", author.id, "nickName", author.nickName, "headImgUrl", author.headImgUrl, "title", r.title,
                "cover", r.cover, "content", r.detail, "contentList", r.pages, "firstPic", r.pages.get(0).picLink,
                "createTime", r.created.format(TF), "updateTime", r.updated.format(TF), "recordNum", recordNum(author.id),
                "isMyself", author.id == viewer.id ? 0 : 1, "upvoteCount", ls.size(), "pageView", r.pageView,
                "upvoteList", ls.stream().limit(3).map(this::likeJson).collect(Collectors.toList()),
                "isUpvote", ls.stream().anyMatch(l -> l.userId == viewer.id) ? 1 : 0, "typeId", r.typeId,
                "imgList", r.pages.stream().map(p -> p.picLink).collect(Collectors.toList()));
    }

    /** Recording seconds per day (type 1: the last 30 days, 0: all) and check-in counts from the user's records. */
    private Map<String, Object> growth(User u, int type) {
        TreeMap<LocalDate, Integer> secs = new TreeMap<>();
        for (Rec r : recs.values())
            if (r.userId == u.id) secs.merge(r.created.toLocalDate(), r.pages.stream().mapToInt(p -> p.readTime).sum(), Integer::sum);
        LocalDate today = LocalDate.now();
        SortedMap<LocalDate, Integer> shown = type == 1 ? secs.tailMap(today.minusDays(29)) : secs;
        int continuous = 0;
        for (LocalDate d = secs.containsKey(today) ? today : today.minusDays(1); secs.containsKey(d); d = d.minusDays(1)) continuous++;
        return map("growthCurve", map("recordingDates", shown.keySet().stream().map(LocalDate::toString).collect(Collectors.toList()),
                        "recordingTimes", new ArrayList<>(shown.values())),
                "growthInfo", map("continuousCheckIn", continuous, "todayCheckIn", secs.containsKey(today) ? 1 : 0,
                        "historyCheckIn", secs.size(),
                        "stopCheckIn", secs.isEmpty() ? 0 : ChronoUnit.DAYS.between(secs.lastKey(), today)),
                "signInRecord", shown.keySet().stream().map(d -> map("recordingDate",
                        d.getYear() + "." + d.getMonthValue() + "." + d.getDayOfMonth())).collect(Collectors.toList()));
    }

    /** One page in the paging shape the app's list beans read. */
    private static <T> Map<String, Object> page(Req q, List<T> all, Function<T, Object> f) {
        int n = Math.max(1, q.i("page", 1)), size = Math.max(1, q.i("size", 10)), total = all.size();
        int pages = (total + size - 1) / size, from = Math.min((n - 1) * size, total), to = Math.min(from + size, total);
        List<Integer> nums = new ArrayList<>();
        for (int i = 1; i <= Math.min(pages, 8); i++) nums.add(i);
        return map("total", total, "list", all.subList(from, to).stream().map(f).collect(Collectors.toList()),
                "pageNum", n, "pageSize", size, "size", to - from, "startRow", to > from ? from + 1 : 0, "endRow", to,
                "pages", pages, "prePage", n > 1 ? n - 1 : 0, "nextPage", n < pages ? n + 1 : 0,
                "isFirstPage", n == 1, "isLastPage", n >= pages, "hasPreviousPage", n > 1, "hasNextPage", n < pages,
                "navigatePages", 8, "navigatepageNums", nums, "navigateFirstPage", nums.isEmpty() ? 0 : 1,
                "navigateLastPage", nums.size(), "firstPage", nums.isEmpty() ? 0 : 1, "lastPage", nums.size());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
