package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in and profile (not rebuilt, just enough for the app to run): SMS codes per phone, login
 * with the code last sent, tokens, profiles with uploaded portraits, the CMS member-login report.
 */
class Accounts {

    private static final SecureRandom random = new SecureRandom();
    /** phone -> code last sent; token -> phone; phone -> profile; upload path -> image. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, JSONObject> profiles = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();

    static String pendingCode(String phone) {
        return phone == null ? null : codes.get(phone);
    }

    /** An uploaded portrait by request path, or null. */
    static byte[] upload(String path) {
        return uploads.get(path.substring(1));
    }

    static StubServer.Reply handle(Content content, String path, StubServer.Req r) {
        switch (path) {
            case "/iup-asserver/message":
                return StubServer.Reply.json(sendCode(r.get("loginphone")));
            case "/iup-asserver/user/linklogin":
                return StubServer.Reply.json(login(content, r.get("loginkey"), r.get("captcha")));
            case "/iup-userservice/userpassword/getEmailOrPhoneByLoginidfast":
                JSONObject reply = new JSONObject(true);
                reply.put("data", profiles.get(r.get("loginkey")));
                return StubServer.Reply.json(reply);
            case "/iup-asserver/user_info_update":
                return update(r);
            default:
                return StubServer.Reply.notFound();
        }
    }

    private static JSONObject sendCode(String phone) {
        JSONObject reply = new JSONObject(true);
        if (phone == null || !phone.matches("1[0-9]{10}")) {
            reply.put("code", 1);
            reply.put("message", "手机号格式错误");
            return reply;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + ": " + code);
        reply.put("code", 0);
        reply.put("message", "验证码已发送");
        return reply;
    }

    private static JSONObject login(Content content, String phone, String captcha) {
        JSONObject data = new JSONObject(true);
        if (phone == null || captcha == null || !captcha.equals(codes.get(phone))) {
            data.put("statues", "fail");
            data.put("message", "验证码错误");
        } else {
            codes.remove(phone);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            if (!profiles.containsKey(phone)) {
                JSONObject profile = new JSONObject(true);
                profile.put("nickname", "用户" + phone.substring(phone.length() - 4));
                profile.put("career", "");
                String portrait = content.site.getString("defaultPortrait");
                profile.put("headpicpath", portrait == null ? "" : portrait);
                profiles.put(phone, profile);
            }
            data.put("statues", "ok");
            data.put("token", token);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("data", data);
        return reply;
    }

    /** Multipart profile save: the token (userid) must belong to loginkey; a portrait file is kept and served back. */
    private static StubServer.Reply update(StubServer.Req r) {
        String phone = r.get("loginkey");
        JSONObject profile = profiles.get(phone);
        JSONObject data = new JSONObject(true);
        JSONObject reply = new JSONObject(true);
        reply.put("data", data);
        if (profile == null || !phone.equals(tokens.get(r.get("userid")))) {
            data.put("statues", "fail");
            return StubServer.Reply.json(403, reply);
        }
        if (r.get("nickname") != null) {
            profile.put("nickname", r.get("nickname"));
        }
        if (r.get("career") != null) {
            profile.put("career", r.get("career"));
        }
        Object[] file = r.files.get("headpicpath");
        if (file != null && ((byte[]) file[1]).length > 0) {
            String name = (String) file[0];
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String path = "upload/head/" + phone + "-" + (uploads.size() + 1) + ext;
            uploads.put(path, (byte[]) file[1]);
            profile.put("headpicpath", path);
        }
        data.put("statues", "ok");
        data.put("headpicpath", profile.getString("headpicpath"));
        return StubServer.Reply.json(reply);
    }

    /** The CMS member-login report: ok for a token this sign-in service issued to that phone. */
    static JSONObject memberLogin(Map<String, String> p) {
        String phone = p.get("loginkey");
        boolean ok = phone != null && phone.equals(tokens.get(p.get("token")));
        JSONObject reply = new JSONObject(true);
        reply.put("status", ok);
        reply.put("message", ok ? "登录成功" : "未登录");
        return reply;
    }
}
