package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The comment service: one topic per article url, comment users and their sessions, comments
 * (newest first) with floor replies in their reply_list, and like counts. The first time a topic
 * is made for an article's web link it starts with that article's comments from comments.json.
 */
class Comments {

    /** url -> topic id; topic id -> its top-level comments, newest first. */
    private static final Map<String, String> topicByUrl = new HashMap<>();
    private static final Map<String, List<JSONObject>> topics = new HashMap<>();
    private static final Map<String, JSONObject> byId = new HashMap<>();
    /** openid -> uid; uid -> {user_name, portrait_url}; session id -> uid. */
    private static final Map<String, String> uidByOpenid = new HashMap<>();
    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static int lastId;

    static int count(String url) {
        String topic = topicByUrl.get(url);
        return topic == null ? 0 : topics.get(topic).size();
    }

    static JSONObject handle(Content content, String path, Map<String, String> p, String cookieSession) throws IOException {
        switch (path) {
            case "/api/commentapi/commentTopic.html":
                return topic(content, p.get("url"));
            case "/api/commentapi/commentList.html":
                return list(p.get("topic_id"), number(p.get("page"), 1), number(p.get("num"), 10));
            case "/api/commentoauth/createUser.html":
                return createUser(p.get("openid"), p.get("user_name"), p.get("portrait_url"));
            case "/api/commentapi/commentSend.html":
                String session = cookieSession != null ? cookieSession : p.get("ssid");
                String uid = p.get("uid") != null ? p.get("uid") : p.get("sid");
                return send(session, uid, p.get("topic_id"), p.get("reply_id"), p.get("content"));
            case "/api/commentapi/commentLike.html":
                return like(p.get("comment_id"));
            default:
                return null;
        }
    }

    private static int number(String s, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JSONObject reply(int ret, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("ret", ret);
        if (ret != 0) {
            reply.put("msg", data);
        } else {
            reply.put("data", data);
        }
        return reply;
    }

    private static JSONObject topic(Content content, String url) throws IOException {
        if (url == null || url.isEmpty()) {
            return reply(1, "缺少url");
        }
        String topic = topicByUrl.get(url);
        if (topic == null) {
            topic = String.valueOf(topics.size() + 1);
            topicByUrl.put(url, topic);
            List<JSONObject> rows = new ArrayList<>();
            topics.put(topic, rows);
            JSONObject seeds = content.read("comments.json");
            for (String articleId : seeds.keySet()) {
                if (content.webLink(articleId).equals(url)) {
                    for (Object o : seeds.getJSONArray(articleId)) {
                        JSONObject seed = (JSONObject) o;
                        JSONObject row = row(seed.getString("user_name"), seed.getString("portrait_url"), seed.getString("content"));
                        row.put("ctime", seed.getString("ctime"));
                        row.put("liked", seed.containsKey("liked") ? seed.getString("liked") : "0");
                        rows.add(row);
                    }
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("topic_id", topic);
        return reply(0, data);
    }

    private static JSONObject list(String topicId, int page, int num) {
        List<JSONObject> rows = topics.containsKey(topicId) ? topics.get(topicId) : new ArrayList<JSONObject>();
        JSONObject data = new JSONObject(true);
        data.put("total", rows.size());
        data.put("pages", (rows.size() + num - 1) / num);
        data.put("data", Content.slice(rows, page, num));
        return reply(0, data);
    }

    private static JSONObject createUser(String openid, String userName, String portraitUrl) {
        if (openid == null || openid.isEmpty()) {
            return reply(1, "缺少openid");
        }
        String uid = uidByOpenid.get(openid);
        if (uid == null) {
            uid = String.valueOf(10000 + uidByOpenid.size() + 1);
            uidByOpenid.put(openid, uid);
        }
        JSONObject user = new JSONObject(true);
        user.put("user_name", userName);
        user.put("portrait_url", portraitUrl);
        users.put(uid, user);
        String ssid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ssid, uid);
        JSONObject data = new JSONObject(true);
        data.put("ssid", ssid);
        data.put("uid", uid);
        return reply(0, data);
    }

    /**
     * reply_id "0" adds a top-level comment and answers it; a comment id adds a floor reply to that
     * comment's reply_list and answers the updated comment.
     */
    private static JSONObject send(String session, String uid, String topicId, String replyId, String text) {
        String sessionUid = session == null ? null : sessions.get(session);
        if (sessionUid == null || (uid != null && !uid.equals(sessionUid))) {
            return reply(1, "请先登录");
        }
        List<JSONObject> rows = topics.get(topicId);
        if (rows == null) {
            return reply(1, "话题不存在");
        }
        if (text == null || text.trim().isEmpty()) {
            return reply(1, "评论内容不能为空");
        }
        boolean topLevel = replyId == null || replyId.isEmpty() || replyId.equals("0");
        JSONObject parent = topLevel ? null : byId.get(replyId);
        if (!topLevel && (parent == null || !rows.contains(parent))) {
            return reply(1, "评论不存在");
        }
        JSONObject user = users.get(sessionUid);
        JSONObject row = row(user.getString("user_name"), user.getString("portrait_url"), text);
        if (topLevel) {
            rows.add(0, row);
            return reply(0, row);
        }
        parent.getJSONArray("reply_list").add(0, row);
        return reply(0, parent);
    }

    private static JSONObject like(String commentId) {
        JSONObject row = commentId == null ? null : byId.get(commentId);
        if (row == null) {
            return reply(1, "评论不存在");
        }
        int liked = Integer.parseInt(row.getString("liked")) + 1;
        row.put("liked", String.valueOf(liked));
        return reply(0, liked);
    }

    private static JSONObject row(String userName, String portraitUrl, String text) {
        JSONObject row = new JSONObject(true);
        String id = String.valueOf(++lastId);
        row.put("id", id);
        row.put("user_name", userName);
        row.put("portrait_url", portraitUrl);
        row.put("content", text);
        row.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("liked", "0");
        row.put("isLiked", false);
        row.put("reply_list", new JSONArray());
        byId.put(id, row);
        return row;
    }
}
