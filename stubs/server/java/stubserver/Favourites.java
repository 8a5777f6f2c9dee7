package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The CMS favourites: per user token the favourite article ids, newest first.
 * appFavorites.info / .add / .cancel (fid) and .list (PageIndex from 1).
 */
class Favourites {

    private static final Map<String, List<String>> byToken = new HashMap<>();

    static JSONObject handle(Content content, String op, Map<String, String> p) {
        String token = p.get("token");
        boolean user = token != null && !token.isEmpty() && !token.equals("NO");
        List<String> favs = user ? byToken.get(token) : null;
        if (user && favs == null) {
            favs = new ArrayList<>();
            byToken.put(token, favs);
        }
        String fid = p.get("fid");
        switch (op) {
            case "info":
                return state(fid, favs);
            case "add":
            case "cancel":
                if (!user) {
                    return reply(false, "请先登录", null);
                }
                if (content.articles.getJSONObject(fid == null ? "" : fid) == null) {
                    return reply(false, "稿件不存在", null);
                }
                favs.remove(fid);
                if (op.equals("add")) {
                    favs.add(0, fid);
                }
                return state(fid, favs);
            case "list":
                int page;
                try {
                    page = Math.max(1, Integer.parseInt(p.get("PageIndex")));
                } catch (NumberFormatException e) {
                    page = 1;
                }
                List<JSONObject> items = new ArrayList<>();
                for (String id : favs == null ? new ArrayList<String>() : favs) {
                    JSONObject item = content.item(id);
                    if (item != null) {
                        items.add(item);
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("more", page * content.pageSize() < items.size());
                data.put("newsList", Content.slice(items, page, content.pageSize()));
                return reply(true, "", data);
            default:
                return null;
        }
    }

    private static JSONObject state(String fid, List<String> favs) {
        int count = 0;
        for (List<String> list : byToken.values()) {
            count += list.contains(fid) ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("favCount", count);
        data.put("isFav", favs != null && favs.contains(fid));
        return reply(true, "", data);
    }

    private static JSONObject reply(boolean status, String message, JSONObject data) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", status);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }
}
