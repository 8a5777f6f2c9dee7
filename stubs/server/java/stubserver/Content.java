package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content folder: site.json (SiteID, host of the computed links, page size, default
 * portrait), columns.json, articles.json (keyed by articleId), live.json, ads.json, comments.json
 * and the static files. Read again for every request, so a run can point at its own folder.
 */
class Content {

    private static final String[] ITEM_KEYS = {"title", "contentType", "displayType", "articleTag",
            "source", "author", "publishTime", "summary", "videoLink", "columnIntroduction"};

    private final File dir;
    final JSONObject site;
    final JSONObject articles;
    private final JSONArray columns;
    private final JSONObject live;
    /** articleId -> {columnId, columnTitle} of the first column that lists it, directly or nested. */
    private final Map<String, String[]> columnOf = new HashMap<>();

    Content(File dir) throws IOException {
        this.dir = dir;
        site = read("site.json");
        articles = read("articles.json");
        JSONArray list = read("columns.json").getJSONArray("columns");
        columns = list == null ? new JSONArray() : list;
        live = read("live.json");
        for (Object o : columns) {
            JSONObject c = (JSONObject) o;
            String[] column = {c.getString("columnId"), c.getString("columnTitle")};
            mark(c.getJSONArray("banner"), column);
            mark(c.getJSONArray("items"), column);
        }
        for (JSONObject entry : entries(live.getJSONArray("items"))) {
            JSONArray one = new JSONArray();
            one.add(entry.getString("articleId"));
            mark(one, new String[]{live.getString("columnId"), live.getString("columnName")});
        }
    }

    JSONObject read(String name) throws IOException {
        File f = new File(dir, name);
        if (!f.isFile()) {
            return new JSONObject();
        }
        return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
    }

    private void mark(JSONArray ids, String[] column) {
        if (ids == null) {
            return;
        }
        for (Object o : ids) {
            String id = String.valueOf(o);
            JSONObject a = articles.getJSONObject(id);
            if (a == null || columnOf.containsKey(id)) {
                continue;
            }
            columnOf.put(id, column);
            mark(a.getJSONArray("items"), column);
            for (JSONObject group : entries(a.getJSONArray("groups"))) {
                mark(group.getJSONArray("items"), column);
            }
        }
    }

    private static List<JSONObject> entries(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (Object o : array) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static String str(JSONObject o, String key) {
        String value = o.getString(key);
        return value == null ? "" : value;
    }

    String host() {
        String host = site.getString("host");
        return host == null ? "http://cms.example" : host;
    }

    int pageSize() {
        Integer size = site.getInteger("pageSize");
        return size == null || size < 1 ? 10 : size;
    }

    static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("data", data);
        return reply;
    }

    JSONObject columns() {
        JSONArray list = new JSONArray();
        for (Object o : columns) {
            JSONObject c = (JSONObject) o;
            JSONObject e = new JSONObject(true);
            e.put("columnId", c.getString("columnId"));
            e.put("columnTitle", c.getString("columnTitle"));
            e.put("columnLink", host() + "/column/" + c.getString("columnId") + "/");
            e.put("columnStyle", c.getString("columnStyle"));
            list.add(e);
        }
        JSONObject data = new JSONObject(true);
        data.put("SiteID", site.getString("SiteID"));
        data.put("newsList", list);
        return ok(data);
    }

    JSONObject columnPage(String columnId, int page) {
        for (Object o : columns) {
            JSONObject c = (JSONObject) o;
            if (c.getString("columnId").equals(columnId)) {
                int type = c.getIntValue("columnType") == 1 ? 1 : 2;
                return page(type, items(c.getJSONArray("banner")), items(c.getJSONArray("items")), page,
                        columnId, c.getString("columnTitle"));
            }
        }
        return null;
    }

    /** The item list of a studio (G01) or course (I01) article. */
    JSONObject articlePage(String articleId, int page) {
        JSONObject a = articles.getJSONObject(articleId);
        if (a == null || a.getJSONArray("items") == null) {
            return null;
        }
        return page(2, null, items(a.getJSONArray("items")), page, articleId, a.getString("title"));
    }

    JSONObject livePage(int page) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject entry : entries(live.getJSONArray("items"))) {
            String articleId = entry.getString("articleId");
            JSONObject item = item(articleId);
            if (item == null) {
                continue;
            }
            item.put("id", entry.containsKey("id") ? entry.getString("id") : articleId);
            item.put("liveStatus", entry.getIntValue("liveStatus"));
            item.put("onlineCount", entry.getIntValue("onlineCount"));
            item.put("commentNum", String.valueOf(Comments.count(webLink(articleId))));
            item.put("isFavourite", false);
            list.add(item);
        }
        return page(2, null, list, page, live.getString("columnId"), live.getString("columnName"));
    }

    private JSONObject page(int type, List<JSONObject> banner, List<JSONObject> all, int page, String id, String name) {
        int size = pageSize();
        int pages = Math.max(1, (all.size() + size - 1) / size);
        boolean more = page < pages;
        JSONObject data = new JSONObject(true);
        data.put("columnType", type);
        data.put("columnId", id);
        data.put("columnName", name);
        data.put("pageIndex", String.valueOf(page));
        data.put("pageTotal", String.valueOf(pages));
        data.put("nextPage", more ? (page + 1) + ".json" : "");
        data.put("more", more);
        List<JSONObject> slice = slice(all, page, size);
        if (type == 1) {
            JSONObject tab = new JSONObject(true);
            tab.put("indexTab", page == 1 ? banner : new ArrayList<JSONObject>());
            tab.put("listTab", slice);
            data.put("newsList", tab);
        } else {
            data.put("newsList", slice);
        }
        return ok(data);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    List<JSONObject> items(JSONArray ids) {
        List<JSONObject> list = new ArrayList<>();
        if (ids != null) {
            for (Object id : ids) {
                JSONObject item = item(String.valueOf(id));
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** The list item (NewslistEntity) of an article; null for an unknown id. */
    JSONObject item(String id) {
        JSONObject a = articles.getJSONObject(id);
        if (a == null) {
            return null;
        }
        JSONObject item = new JSONObject(true);
        item.put("articleId", id);
        for (String key : ITEM_KEYS) {
            if (a.containsKey(key)) {
                item.put(key, a.get(key));
            }
        }
        item.put("articleLink", articleLink(id, a));
        item.put("imageUrls", images(a));
        return item;
    }

    private String articleLink(String id, JSONObject a) {
        switch (str(a, "contentType")) {
            case "G01":
            case "I01":
                return host() + "/article/" + id + "/";
            case "A02":
            case "B02":
            case "C02":
            case "D01":
                return webLink(id);
            default:
                return host() + "/article/" + id + ".json";
        }
    }

    /** The article's page on the web: its own "link" (H5 pages) or the page rendered at /web/<id>.html. */
    String webLink(String id) {
        JSONObject a = articles.getJSONObject(id);
        return a != null && a.containsKey("link") ? a.getString("link") : host() + "/web/" + id + ".html";
    }

    /** imageUrls as given, else taken from the photo set, the video thumbnail or the body photos. */
    private static JSONArray images(JSONObject a) {
        if (a.containsKey("imageUrls")) {
            return a.getJSONArray("imageUrls");
        }
        JSONArray images = new JSONArray();
        for (JSONObject image : entries(a.getJSONArray("imageList"))) {
            images.add(image.getString("imageFile"));
        }
        if (a.getJSONObject("videoLink") != null) {
            images.add(a.getJSONObject("videoLink").getString("thumb"));
        }
        if (a.getJSONArray("photos") != null) {
            images.addAll(a.getJSONArray("photos"));
        }
        return images;
    }

    /** Article detail, or the groups of a special issue (E01/E02); null for an unknown id. */
    JSONObject detail(String id) throws IOException {
        JSONObject a = articles.getJSONObject(id);
        if (a == null) {
            return null;
        }
        String type = str(a, "contentType");
        if (type.equals("E01") || type.equals("E02")) {
            JSONArray groups = new JSONArray();
            for (JSONObject g : entries(a.getJSONArray("groups"))) {
                JSONObject group = new JSONObject(true);
                List<JSONObject> items = items(g.getJSONArray("items"));
                group.put("columnId", g.getString("columnId"));
                group.put("columnName", g.getString("columnName"));
                group.put("ismore", false);
                group.put("total", items.size());
                group.put("newslist", items);
                groups.add(group);
            }
            return ok(groups);
        }
        JSONObject article = new JSONObject(true);
        article.put("articleId", id);
        article.put("title", str(a, "title"));
        article.put("summary", str(a, "summary"));
        article.put("shareLink", webLink(id));
        JSONArray images = images(a);
        if (!images.isEmpty()) {
            article.put("shareImage", images.getString(0));
        }
        article.put("publishTime", str(a, "publishTime"));
        article.put("source", str(a, "source"));
        article.put("author", str(a, "author"));
        if (a.containsKey("newstext")) {
            JSONObject body = new JSONObject(true);
            body.put("newstext", a.getString("newstext"));
            JSONArray photos = new JSONArray();
            JSONArray urls = a.getJSONArray("photos");
            for (int i = 0; urls != null && i < urls.size(); i++) {
                JSONObject photo = new JSONObject(true);
                photo.put("ref", "<!--IMG" + i + "-->");
                photo.put("url", urls.getString(i));
                photo.put("pixel", pixel(urls.getString(i)));
                photos.add(photo);
            }
            body.put("allphoto", photos);
            article.put("body", body);
        }
        if (a.containsKey("imageList")) {
            article.put("imageList", a.get("imageList"));
        }
        if (a.containsKey("videoLink")) {
            article.put("videoLink", a.get("videoLink"));
        }
        String[] column = column(id);
        JSONObject data = new JSONObject(true);
        data.put("columnId", column[0]);
        data.put("columnTitle", column[1]);
        data.put("article", article);
        return ok(data);
    }

    String[] column(String articleId) {
        String[] column = columnOf.get(articleId);
        if (column == null && !columns.isEmpty()) {
            JSONObject first = columns.getJSONObject(0);
            column = new String[]{first.getString("columnId"), first.getString("columnTitle")};
        }
        return column == null ? new String[]{"", ""} : column;
    }

    /** Size of a photo served from this folder, read from its PNG header (640x360 if unknown). */
    private JSONObject pixel(String url) throws IOException {
        JSONObject pixel = new JSONObject(true);
        pixel.put("width", 640);
        pixel.put("height", 360);
        File f = file(URI.create(url).getPath());
        if (f != null) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
                byte[] head = new byte[24];
                in.readFully(head);
                if (new String(head, 12, 4, StandardCharsets.ISO_8859_1).equals("IHDR")) {
                    pixel.put("width", ((head[16] & 0xff) << 24) | ((head[17] & 0xff) << 16) | ((head[18] & 0xff) << 8) | (head[19] & 0xff));
                    pixel.put("height", ((head[20] & 0xff) << 24) | ((head[21] & 0xff) << 16) | ((head[22] & 0xff) << 8) | (head[23] & 0xff));
                }
            } catch (java.io.EOFException e) {
                // not an image of this folder's kind
            }
        }
        return pixel;
    }

    /** The article as a plain web page: title, source line and body. */
    String webPage(String id) {
        JSONObject a = articles.getJSONObject(id);
        if (a == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        if (a.containsKey("newstext")) {
            String text = a.getString("newstext");
            JSONArray urls = a.getJSONArray("photos");
            for (int i = 0; urls != null && i < urls.size(); i++) {
                text = text.replace("<!--IMG" + i + "-->", "<p><img src=\"" + escape(urls.getString(i)) + "\" style=\"width:100%\"/></p>");
            }
            body.append(text);
        } else {
            body.append("<p>").append(escape(str(a, "summary"))).append("</p>");
        }
        for (JSONObject image : entries(a.getJSONArray("imageList"))) {
            body.append("<p><img src=\"").append(escape(str(image, "imageFile"))).append("\" style=\"width:100%\"/><br/>")
                    .append(escape(str(image, "summary"))).append("</p>");
        }
        JSONObject video = a.getJSONObject("videoLink");
        if (video != null && !entries(video.getJSONArray("link")).isEmpty()) {
            body.append("<video controls style=\"width:100%\" poster=\"").append(escape(str(video, "thumb")))
                    .append("\" src=\"").append(escape(str(entries(video.getJSONArray("link")).get(0), "url"))).append("\"></video>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<title>" + escape(str(a, "title")) + "</title></head><body><h2>" + escape(str(a, "title")) + "</h2>"
                + "<p style=\"color:#888\">" + escape(str(a, "source") + " " + str(a, "author") + " " + str(a, "publishTime"))
                + "</p>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    JSONObject ads() throws IOException {
        JSONArray list = read("ads.json").getJSONArray("data");
        JSONObject data = new JSONObject(true);
        data.put("data", list == null ? new JSONArray() : list);
        return ok(data);
    }

    /**
     * The Stonesun search: articles whose title or summary holds the query, newest first, paged by
     * max_count.
     */
    JSONObject search(JSONObject request) {
        String query = request.getString("query") == null ? "" : request.getString("query").trim().toLowerCase();
        int page = Math.max(1, request.getIntValue("page"));
        int max = request.getIntValue("max_count") > 0 ? request.getIntValue("max_count") : 10;
        List<String> hits = new ArrayList<>();
        for (Map.Entry<String, Object> e : articles.entrySet()) {
            JSONObject a = (JSONObject) e.getValue();
            if (!query.isEmpty() && (str(a, "title").toLowerCase().contains(query)
                    || str(a, "summary").toLowerCase().contains(query))) {
                hits.add(e.getKey());
            }
        }
        hits.sort((x, y) -> str(articles.getJSONObject(y), "publishTime").compareTo(str(articles.getJSONObject(x), "publishTime")));
        JSONArray results = new JSONArray();
        for (String id : slice(hits, page, max)) {
            JSONObject a = articles.getJSONObject(id);
            JSONObject r = new JSONObject(true);
            r.put("title", str(a, "title"));
            r.put("clickUrl", webLink(id));
            r.put("originalUrl", webLink(id));
            r.put("ShareURL", webLink(id));
            r.put("media", str(a, "source"));
            r.put("itemId", id);
            String digits = str(a, "publishTime").replaceAll("[^0-9]", "");
            r.put("createTime", digits.length() >= 12 ? digits.substring(0, 12) : digits);
            r.put("displayType", 0);
            JSONArray tags = new JSONArray();
            if (!column(id)[1].isEmpty()) {
                JSONObject tag = new JSONObject(true);
                tag.put("tag_name", column(id)[1]);
                tags.add(tag);
            }
            r.put("tags", tags);
            r.put("picList", images(a));
            results.add(r);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("recomandStatus", results.isEmpty() ? 0 : 1);
        reply.put("hasNext", page * max < hits.size() ? 1 : 0);
        reply.put("tm", System.currentTimeMillis());
        reply.put("result_list", results);
        return reply;
    }

    /** A static file of the folder for a request path, or null. */
    File file(String path) {
        if (path == null || path.contains("..")) {
            return null;
        }
        File f = new File(dir, path);
        return f.isFile() ? f : null;
    }
}
