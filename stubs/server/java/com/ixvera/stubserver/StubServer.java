/*
 * Replacement of the app's REST server, doing the real work (not a stand-in with fixed replies):
 * it answers every path of Api.java the app calls, keeps its data in memory, seeded from the
 * classpath resource /stub-seed.json, and computes each reply from what is stored and what the app
 * sends. Replies are {"code":1,"msg":...,"data":...}; refusals code 0; a call that needs a login
 * without a known "token" header gets code -201. Verify codes are "sent" by printing them.
 * Started by the tests (start(0)) and by the README's start command (main).
 */
package com.ixvera.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StubServer {

    // ---- stored data (field names of the seed file) ----
    static class User {
        String id, mobile, password, user_nickname, birth_year, province, introduction, interest, head_img,
                introduction_img, user_name, id_card, title, cert_code, cert_thumb, auth_images, client_id, invite_code;
        int sex, auth_status, user_level;
    }

    static class Course {
        String live_id, group_id, cate, title, type_name, section_title;
        int course_type, section_sort, total_section, minutes;
        double start;
        List<String> students = new ArrayList<>();
        long startAt, endAt, openedAt, endedAt;
        int state; // 0 not opened, 1 live, 2 paused, 3 ended
    }

    static class Question {
        String group_id, success_answer, option;
        Map<String, String> answers = new LinkedHashMap<>();
    }

    static class Image {
        String id, type, base64;
        byte[] bytes;
    }

    static class Seed {
        List<Image> images;
        List<User> users;
        List<String[]> follows;
        List<Map<String, String>> cates, help;
        List<Course> courses;
        List<Question> questions;
        List<Map<String, Object>> msgs;
        Map<String, String> contact, argument;
    }

    /** A refusal: sent as {"code":code,"msg":msg,"data":null}. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DAY_HM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final long t0 = System.currentTimeMillis() / 1000;
    private final Seed seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<long[]> follows = new ArrayList<>(); // {from, to, time}
    private final Map<String, Image> images = new LinkedHashMap<>();
    private final Map<String, Question> questions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextUser, nextImage;
    private HttpServer http;
    private String url;

    private StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stub-seed.json is not on the classpath");
            }
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("stub-seed.json", e);
        }
        for (Image i : seed.images) {
            i.bytes = Base64.getDecoder().decode(i.base64);
            images.put(i.id, i);
            nextImage = Math.max(nextImage, Integer.parseInt(i.id));
        }
        for (User u : seed.users) {
            users.put(u.id, u);
            nextUser = Math.max(nextUser, Integer.parseInt(u.id));
        }
        for (String[] f : seed.follows) {
            follows.add(new long[]{Long.parseLong(f[0]), Long.parseLong(f[1]), t0 - 30 * 86400});
        }
        for (Course c : seed.courses) {
            c.startAt = t0 + Math.round(c.start * 3600);
            c.endAt = c.startAt + c.minutes * 60L;
        }
        for (Question q : seed.questions) {
            questions.put(q.group_id, q);
        }
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        s.url = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        return s;
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verify code "sent" to this mobile (tests read it instead of an SMS). */
    public synchronized String lastVerifyCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server running at " + s.url());
        System.out.println("Seeded logins (password for all: a123456):");
        for (User u : s.users.values()) {
            System.out.println("  " + u.mobile + "  " + u.user_nickname + "  auth_status " + u.auth_status);
        }
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            Image img = path.startsWith("img/") ? images.get(path.substring(4)) : null;
            if (img != null) {
                send(ex, 200, img.type, img.bytes);
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> f = new HashMap<>();
            List<Image> parts = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                parts = multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) {
                        f.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            int status = 200;
            synchronized (this) {
                try {
                    Object[] r = route(path, f, parts, ex.getRequestHeaders().getFirst("token"));
                    if (r == null) {
                        status = 404;
                        throw new Refusal(0, "接口不存在");
                    }
                    reply.put("code", 1);
                    reply.put("msg", r[0]);
                    reply.put("data", r[1]);
                } catch (Refusal refusal) {
                    reply.put("code", refusal.code);
                    reply.put("msg", refusal.getMessage());
                    reply.put("data", null);
                }
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Every part of a multipart/form-data body, in order, whatever its name. */
    private static List<Image> multipart(byte[] body, String boundary) {
        List<Image> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            Image part = new Image();
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            part.type = headers.matches("(?is).*content-type:\\s*([^\\r\\n;]+).*")
                    ? headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1").trim() : "application/octet-stream";
            part.bytes = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- the paths of Api.java; each returns {msg, data} or throws Refusal ----

    private Object[] route(String path, Map<String, String> f, List<Image> parts, String token) {
        switch (path) {
            case "5f8908cabea8a": // getArgument
                return ok("获取成功", seed.argument);
            case "5c78dbfd977cf": // login
                return login(f);
            case "5cad9f63e4f94": // register
                return register(f);
            case "5b5bdc44796e8": // getVerify
                return verify(f);
            case "5caeeba9866aa": // forgetPwd
                return forgetPwd(f);
            default:
        }
        User me = me(token);
        switch (path) {
            case "5f89593a14ae5": // getCateList
                return ok("获取成功", seed.cates.stream()
                        .filter(c -> blank(f.get("pid")) || f.get("pid").equals(c.getOrDefault("pid", "0")))
                        .map(c -> map("aid", c.get("aid"), "name", c.get("name"))).collect(Collectors.toList()));
            case "5fb87dcd328e8": // uploadImage
                return upload(parts);
            case "5fad1d3c2d014": // videoLiveList
                return liveList(f);
            case "5fb51ac27d5c6": // openLive
                return liveState(f, 1);
            case "5fb51b2ec6bb8": // pauseVideo
                return liveState(f, 2);
            case "5fb51b6f48d23": // resumeVideo
                return liveState(f, 1);
            case "5fb51bd92cb46": // endLive
                return liveState(f, 3);
            case "5fb51ba23cc36": // getLiveCloseInfo
                return closeInfo(me, f);
            case "5fb4fc9a12e32": // sendAnswer
                return sendAnswer(f);
            case "5fb500e47d371": // getAnswerResult
                return answerResult(f);
            case "5d5f4c28b8636": // changePhone
                return changePhone(me, f);
            case "5da9ab4c4c7af": // changePwd
                return changePwd(me, f);
            case "5f8932e3cc558": // chageUserInfo
                return changeUserInfo(me, f, token);
            case "5f92c867d264b": // getUserInfo
                return userCenter(blank(f.get("user_id")) ? me : user(f.get("user_id")));
            case "5f9285e767282": // followSwitch
                return followSwitch(me, user(f.get("user_id")));
            case "5f928f046d700": // getFansList / getFriendList(3 fields): the other users
                return ok("获取成功", page(people(me, f, u -> !u.id.equals(me.id)), f));
            case "5f928f3c8e1a7": // getFollowList: the users followed
                return ok("获取成功", page(people(me, f, u -> follows(me, u)), f));
            case "5f9d2a987ed35": // getFriendList(user_id): mutual follows
                User of = blank(f.get("user_id")) ? me : user(f.get("user_id"));
                return ok("获取成功", page(people(me, f, u -> follows(of, u) && follows(u, of)), f));
            case "5f896a1f5d567": // submitAuth
                return submitAuth(me, f);
            case "5f8976d82def7": // submitAuthTeacher
                return submitAuthTeacher(me, f);
            case "5cc3f28296cf0": // submitFeedback
                if (blank(f.get("body"))) {
                    throw no("请输入反馈内容");
                }
                feedback.add(map("user_id", me.id, "body", f.get("body"), "thumb", imageIds(f.get("thumb")), "time", now()));
                return ok("提交成功", null);
            case "5fad2bed41408": // getMsgList
                return ok("获取成功", map("system_new", page(seed.msgs.stream().map(this::msg).collect(Collectors.toList()), f)));
            case "5fad2e0c4b26b": // getMsgDetails
                return ok("获取成功", seed.msgs.stream().filter(m -> m.get("aid").equals(f.get("id"))).map(this::msg)
                        .findFirst().orElseThrow(() -> no("消息不存在")));
            case "5f8956828fa20": // getHelpInfo
                return ok("获取成功", map("data", seed.help, "total", seed.help.size()));
            case "5f89534bad7cc": // getContactInfo
                Map<String, Object> contact = new LinkedHashMap<>(seed.contact);
                contact.put("contact_us_image", imageUrl(seed.contact.get("contact_us_image")));
                return ok("获取成功", contact);
            default:
                return null;
        }
    }

    // ---- accounts ----

    private Object[] verify(Map<String, String> f) {
        String mobile = phone(f.get("mobile"));
        int type = blank(f.get("type")) ? 0 : Integer.parseInt(f.get("type"));
        boolean taken = byMobile(mobile) != null;
        if ((type == 1 || type == 4) && taken) {
            throw no("该手机号已注册");
        }
        if (type != 1 && type != 4 && !taken) {
            throw no("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[stub sms] " + mobile + " 验证码 " + code);
        return ok("验证码已发送", "1".equals(f.get("is_test")) ? map("code", code) : null);
    }

    private void checkCode(String mobile, String code) {
        if (blank(code)) {
            throw no("请输入验证码");
        }
        if (!code.equals(codes.get(mobile))) {
            throw no("验证码错误");
        }
        codes.remove(mobile);
    }

    private Object[] login(Map<String, String> f) {
        User u = byMobile(phone(f.get("mobile")));
        if (u == null) {
            throw no("该手机号未注册");
        }
        if (!u.password.equals(f.get("password"))) {
            throw no("密码错误");
        }
        return ok("登录成功", map("userinfo", userinfo(u, newToken(u))));
    }

    private Object[] register(Map<String, String> f) {
        String mobile = phone(f.get("mobile"));
        if (byMobile(mobile) != null) {
            throw no("该手机号已注册");
        }
        User u = new User();
        u.mobile = mobile;
        u.password = password(f.get("password"));
        u.user_nickname = "用户" + mobile.substring(7);
        u.auth_status = 1;
        u.client_id = f.get("client_id");
        u.invite_code = f.get("invite_code");
        applyProfile(u, f);
        checkCode(mobile, f.get("code"));
        u.id = String.valueOf(++nextUser);
        users.put(u.id, u);
        return ok("注册成功", map("userinfo", userinfo(u, newToken(u))));
    }

    private Object[] forgetPwd(Map<String, String> f) {
        User u = byMobile(phone(f.get("mobile")));
        if (u == null) {
            throw no("该手机号未注册");
        }
        String password = password(f.get("password"));
        checkCode(u.mobile, f.get("code"));
        u.password = password;
        return ok("密码已重置", map("userinfo", userinfo(u, newToken(u))));
    }

    /** security_code = old password, password_code = new one, password = its confirmation (ChangePwdPresenter's order). */
    private Object[] changePwd(User me, Map<String, String> f) {
        if (!me.password.equals(f.get("security_code"))) {
            throw no("原密码错误");
        }
        String password = password(f.get("password_code"));
        if (!password.equals(f.get("password"))) {
            throw no("两次输入的密码不一致");
        }
        me.password = password;
        return ok("密码修改成功", null);
    }

    /** mobile = the new number, code = the code sent to it; step and type are not read. */
    private Object[] changePhone(User me, Map<String, String> f) {
        String mobile = phone(f.get("mobile"));
        if (mobile.equals(me.mobile)) {
            throw no("新手机号不能与原手机号相同");
        }
        if (byMobile(mobile) != null) {
            throw no("该手机号已注册");
        }
        checkCode(mobile, f.get("code"));
        me.mobile = mobile;
        return ok("手机号已更换", map("mobile", mobile));
    }

    // ---- profile and checks ----

    private Object[] changeUserInfo(User me, Map<String, String> f, String token) {
        applyProfile(me, f);
        return ok("修改成功", map("userinfo", userinfo(me, token)));
    }

    /** Sets the profile fields that are sent; absent ones stay, and so do an empty head_img or interest. */
    private void applyProfile(User u, Map<String, String> f) {
        if (f.containsKey("user_nickname")) {
            if (blank(f.get("user_nickname"))) {
                throw no("昵称不能为空");
            }
            u.user_nickname = f.get("user_nickname").trim();
        }
        String sex = f.get("sex");
        if (!blank(sex)) {
            u.sex = sex.equals("男") ? 1 : sex.equals("女") ? 2 : sex.matches("[012]") ? Integer.parseInt(sex) : -1;
            if (u.sex < 0) {
                throw no("性别格式错误");
            }
        }
        u.birth_year = f.getOrDefault("birth_year", u.birth_year);
        u.province = f.getOrDefault("province", u.province);
        u.introduction = f.getOrDefault("introduction", u.introduction);
        if (!blank(f.get("interest"))) {
            List<String> ids = ids(f.get("interest"));
            if (ids.size() < 3) {
                throw no("至少选择三项");
            }
            for (String id : ids) {
                if (seed.cates.stream().noneMatch(c -> c.get("aid").equals(id))) {
                    throw no("兴趣分类不存在");
                }
            }
            u.interest = String.join(",", ids);
        }
        if (!blank(f.get("head_img"))) {
            u.head_img = imageIds(f.get("head_img"));
        }
        if (f.containsKey("introduction_img")) {
            u.introduction_img = imageIds(f.get("introduction_img"));
        }
    }

    private Object[] upload(List<Image> parts) {
        if (parts.isEmpty()) {
            throw no("请选择图片");
        }
        List<Object> out = new ArrayList<>();
        for (Image p : parts) {
            p.id = String.valueOf(++nextImage);
            images.put(p.id, p);
            out.add(map("id", p.id, "url", imageUrl(p.id)));
        }
        return ok("上传成功", out);
    }

    private Object[] submitAuth(User me, Map<String, String> f) {
        if (me.auth_status != 1) {
            throw no(me.auth_status == 2 ? "实名认证已提交，请勿重复提交" : "您已完成教师认证");
        }
        if (blank(f.get("user_name"))) {
            throw no("请输入真实姓名");
        }
        if (f.get("id_card") == null || !f.get("id_card").matches("\\d{17}[\\dXx]")) {
            throw no("请输入正确的身份证号");
        }
        String imgs = imageIds(f.get("front_image") + "," + f.get("reverse_image") + "," + f.get("hand_image"));
        if (ids(imgs).size() != 3) {
            throw no("请上传三张证件照片");
        }
        me.user_name = f.get("user_name").trim();
        me.id_card = f.get("id_card");
        me.auth_images = imgs;
        me.auth_status = 2;
        return ok("提交成功", map("auth_status", me.auth_status));
    }

    /** Records the teacher data; the account stays at auth_status 2 until a person reviews it. */
    private Object[] submitAuthTeacher(User me, Map<String, String> f) {
        if (me.auth_status != 2) {
            throw no(me.auth_status == 1 ? "请先完成实名认证" : "您已完成教师认证");
        }
        if (blank(f.get("title"))) {
            throw no("请输入职称");
        }
        if (blank(f.get("code"))) {
            throw no("请输入证书编号");
        }
        if (blank(f.get("thumb"))) {
            throw no("请上传证书照片");
        }
        me.cert_thumb = imageIds(f.get("thumb"));
        me.title = f.get("title").trim();
        me.cert_code = f.get("code").trim();
        return ok("提交成功，请等待审核", map("auth_status", me.auth_status));
    }

    // ---- people ----

    private Object[] userCenter(User u) {
        int follow = 0, fans = 0, friend = 0;
        for (User o : users.values()) {
            follow += follows(u, o) ? 1 : 0;
            fans += follows(o, u) ? 1 : 0;
            friend += follows(u, o) && follows(o, u) ? 1 : 0;
        }
        return ok("获取成功", map("follow_num", follow, "fans_num", fans, "friend_num", friend,
                "found_num", users.size() - 1, "user_nickname", u.user_nickname,
                "vip_name", u.auth_status == 3 ? u.title : "未认证讲师", "head_img", imageUrl(u.head_img)));
    }

    private Object[] followSwitch(User me, User to) {
        if (me == to) {
            throw no("不能关注自己");
        }
        boolean was = follows(me, to);
        if (was) {
            follows.removeIf(x -> x[0] == Long.parseLong(me.id) && x[1] == Long.parseLong(to.id));
        } else {
            follows.add(new long[]{Long.parseLong(me.id), Long.parseLong(to.id), now()});
        }
        return ok(was ? "已取消关注" : "关注成功", map("user_id", to.id, "is_follow", was ? 0 : 1));
    }

    private List<Object> people(User me, Map<String, String> f, Predicate<User> which) {
        String name = f.get("user_nickname");
        return users.values().stream().filter(which)
                .filter(u -> blank(name) || u.user_nickname.contains(name.trim()))
                .map(u -> map("user_id", u.id, "user_nickname", u.user_nickname, "head_img", imageUrl(u.head_img),
                        "head_img_url", imageUrl(u.head_img), "is_follow", follows(me, u) ? 1 : 0))
                .collect(Collectors.toList());
    }

    private boolean follows(User a, User b) {
        return follows.stream().anyMatch(x -> x[0] == Long.parseLong(a.id) && x[1] == Long.parseLong(b.id));
    }

    // ---- lessons ----

    private Object[] liveList(Map<String, String> f) {
        long now = now();
        String type = f.get("course_type"), status = f.get("course_status"), title = f.get("course_title");
        Comparator<Course> order = "1".equals(f.get("sort_type"))
                ? Comparator.comparing((Course c) -> Integer.parseInt(c.cate)).thenComparing(c -> c.title).thenComparingInt(c -> c.section_sort)
                : Comparator.comparing((Course c) -> ended(c, now)).thenComparingLong(c -> ended(c, now) ? -c.startAt : c.startAt);
        List<Object> list = seed.courses.stream()
                .filter(c -> blank(type) || type.equals(String.valueOf(c.course_type)))
                .filter(c -> blank(status) || status.equals(ended(c, now) ? "2" : "1"))
                .filter(c -> blank(title) || c.title.contains(title.trim()) || c.section_title.contains(title.trim()))
                .sorted(order).map(c -> course(c, now)).collect(Collectors.toList());
        return ok("获取成功", page(list, f));
    }

    private Map<String, Object> course(Course c, long now) {
        long endAt = c.state == 3 ? c.endedAt : c.endAt; // a lesson ended early reports when it ended
        ZonedDateTime start = time(c.startAt), end = time(endAt);
        String cate = seed.cates.stream().filter(x -> x.get("aid").equals(c.cate)).map(x -> x.get("name")).findFirst().orElse("");
        return map("live_id", c.live_id, "group_id", c.group_id, "title", c.title, "cate_name", cate,
                "type_name", c.type_name, "sign_time", start.format(DAY_HM), "start_time", c.startAt, "end_time", endAt,
                "status", ended(c, now) ? 2 : 1, "is_today", start.toLocalDate().equals(LocalDate.now()) ? 1 : 0,
                "total_section", c.total_section, "total_time", c.minutes, "section_sort", c.section_sort,
                "section_title", c.section_title, "live_date", start.format(DAY),
                "start_time_format", start.format(HM), "end_time_format", end.format(HM));
    }

    private static boolean ended(Course c, long now) {
        return c.state == 3 || c.endAt < now;
    }

    /** open (1 from 0), pause (2), resume (1 from 2) and end (3) of a lesson. */
    private Object[] liveState(Map<String, String> f, int to) {
        Course c = course(f.get("id"));
        if (c.state == 3) {
            throw no("课程已结束");
        }
        if (to == 1 && c.state == 0) {
            if (c.endAt < now()) {
                throw no("上课时间已结束");
            }
            c.openedAt = now();
        } else if (c.state == 0) {
            throw no("课程未开始");
        }
        c.state = to;
        if (to == 3) {
            c.endedAt = now();
        }
        return ok(to == 3 ? "课程已结束" : to == 2 ? "已暂停" : "操作成功", map("live_id", c.live_id, "state", c.state));
    }

    private Object[] closeInfo(User me, Map<String, String> f) {
        Course c = course(f.get("id"));
        if (c.state == 0) {
            throw no("课程未开始");
        }
        long secs = (c.state == 3 ? c.endedAt : now()) - c.openedAt;
        long newFans = follows.stream().filter(x -> x[1] == Long.parseLong(me.id) && x[2] >= c.openedAt).count();
        return ok("获取成功", map("watch_user_num", c.students.size() + "人", "gift_price", "0",
                "user_follow_count", String.valueOf(newFans), "comment_count", "0", "share_count", "0",
                "se_time", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60)));
    }

    /** group_id = the lesson's group, success_answer = the right option(s), option = the options offered (a-e when empty). */
    private Object[] sendAnswer(Map<String, String> f) {
        if (seed.courses.stream().noneMatch(c -> c.group_id.equals(f.get("group_id")))) {
            throw no("课程不存在");
        }
        Question q = new Question();
        q.group_id = f.get("group_id");
        Set<String> options = letters(f.getOrDefault("option", ""));
        q.option = String.join(",", options.isEmpty() ? letters("abcde") : options);
        q.success_answer = String.join(",", letters(f.getOrDefault("success_answer", "")));
        if (q.success_answer.isEmpty()) {
            throw no("请选择答案");
        }
        if (!letters(q.option).containsAll(letters(q.success_answer))) {
            throw no("答案不在选项中");
        }
        questions.put(q.group_id, q);
        return ok("答题已发送", null);
    }

    private Object[] answerResult(Map<String, String> f) {
        Question q = questions.get(f.get("group_id"));
        if (q == null) {
            throw no("暂无答题");
        }
        int total = q.answers.size();
        long right = q.answers.values().stream().filter(a -> letters(a).equals(letters(q.success_answer))).count();
        List<Object> arr = new ArrayList<>();
        for (String o : letters(q.option)) {
            long n = q.answers.values().stream().filter(a -> letters(a).contains(o)).count();
            arr.add(map("answer", o.toUpperCase(), "num", String.valueOf(n), "ration", percent(n, total)));
        }
        return ok("获取成功", map("success_answer_value", map("answer", String.join("，", letters(q.success_answer)).toUpperCase(),
                "ration", percent(right, total), "num", right), "arr", arr));
    }

    private static Set<String> letters(String s) {
        return Arrays.stream(s.toLowerCase().split("")).filter(x -> x.matches("[a-z]")).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    private static String percent(long n, int total) {
        return (total == 0 ? 0 : Math.round(n * 100.0 / total)) + "%";
    }

    private Course course(String id) {
        return seed.courses.stream().filter(c -> c.live_id.equals(id)).findFirst().orElseThrow(() -> no("课程不存在"));
    }

    // ---- helpers ----

    private Map<String, Object> msg(Map<String, Object> m) {
        long at = t0 - Math.round(((Number) m.get("hours")).doubleValue() * 3600);
        return map("aid", m.get("aid"), "title", m.get("title"), "content", m.get("content"), "create_time", time(at).format(DAY_HM));
    }

    private Map<String, Object> userinfo(User u, String token) {
        List<String> intro = ids(u.introduction_img);
        return map("id", u.id, "mobile", u.mobile, "user_token", token, "t_user_id", "u" + u.id, "client_id", u.client_id,
                "user_nickname", u.user_nickname, "user_sig", "sig-u" + u.id + "-" + Integer.toHexString(String.valueOf(token).hashCode()),
                "head_img", u.head_img, "head_img_url", imageUrl(u.head_img), "sex", u.sex,
                "birthday", u.birth_year, "birth_year", u.birth_year, "address", u.province, "province", u.province,
                "interest", u.interest, "interest_arr", ids(u.interest), "introduction", u.introduction,
                "introduction_img", u.introduction_img, "introduction_img_url", intro.stream().map(this::imageUrl).collect(Collectors.toList()),
                "user_name", u.user_name, "user_level", u.user_level, "user_virtual_money", "0.00", "user_type", 1,
                "auth_status", u.auth_status);
    }

    private String newToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return token;
    }

    private User me(String token) {
        User u = token == null ? null : users.get(tokens.get(token));
        if (u == null) {
            throw new Refusal(-201, "登录已过期");
        }
        return u;
    }

    private User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw no("用户不存在");
        }
        return u;
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private static String phone(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw no("请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(String password) {
        if (password == null || !password.matches("[A-Za-z0-9]{6,16}")) {
            throw no("密码为6-16位字母或数字");
        }
        return password;
    }

    /** Checks that each id of a comma list is a stored image; returns the list without blanks. */
    private String imageIds(String list) {
        List<String> ids = ids(list);
        for (String id : ids) {
            if (!images.containsKey(id)) {
                throw no("图片不存在，请重新上传");
            }
        }
        return String.join(",", ids);
    }

    private String imageUrl(String id) {
        return blank(id) ? "" : url + "img/" + id;
    }

    private static List<String> ids(String list) {
        return list == null ? new ArrayList<>() : Arrays.stream(list.split(",")).map(String::trim)
                .filter(s -> !s.isEmpty() && !s.equals("null")).collect(Collectors.toList());
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> f) {
        int limit = blank(f.get("limit")) ? 10 : Math.max(1, Integer.parseInt(f.get("limit")));
        int page = blank(f.get("page")) ? 1 : Math.max(1, Integer.parseInt(f.get("page")));
        int from = Math.min(all.size(), (page - 1) * limit);
        return map("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))), "total", all.size());
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static ZonedDateTime time(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Refusal no(String msg) {
        return new Refusal(0, msg);
    }

    private static Object[] ok(String msg, Object data) {
        return new Object[]{msg, data};
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
