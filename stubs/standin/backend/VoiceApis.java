// Stand-in for the car service's back end, welcome-voice side (part P20): the user's uploaded welcome
// voices (greetings; the file itself went through the file upload), the one set as the car's welcome,
// rename and delete.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VoiceApis {
    private final Map<Long, List<Map<String, Object>>> greetings = new HashMap<>();
    private long nextId = 1;

    VoiceApis(Apis a) {
        a.on("/v1/greetings/sdk/file/query", c -> mine(a, c));
        a.on("/v1/greetings/sdk/file/upload", c -> {
            List<Map<String, Object>> list = mine(a, c);
            if (c.s("fileId").isEmpty() || !a.files.containsKey(c.s("fileId"))) throw new Fail(40001, "文件不存在");
            if (list.size() >= 5) throw new Fail(40002, "欢迎音最多保存5条");
            Map<String, Object> g = m("id", String.valueOf(nextId++), "title", decode(c.s("title")), "status", 0L,
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "fileName", c.s("fileName"), "fileDuration", c.s("fileDuration"), "fileSize", c.s("fileSize"),
                    "filePath", c.s("filePath"), "fileId", c.s("fileId"));
            list.add(g);
            if ("1".equals(c.s("status"))) activate(list, g);
            return g;
        });
        a.on("/v1/greetings/sdk/file/flag", c -> {
            List<Map<String, Object>> list = mine(a, c);
            Map<String, Object> g = find(list, c.s("id"));
            if (!c.s("title").isEmpty()) g.put("title", decode(c.s("title")));
            if ("1".equals(c.s("status"))) activate(list, g);
            else g.put("status", 0L);
            return g;
        });
        a.on("/v1/greetings/sdk/file/delete", c -> {
            List<Map<String, Object>> list = mine(a, c);
            list.remove(find(list, c.s("id")));
            return "successful";
        });
        a.on("/v1/greetings/sdk/file/download", c -> {
            Map<String, Object> g = find(mine(a, c), c.s("id"));
            Map<String, Object> h = new HashMap<>(g);
            h.put("filePath", a.server.baseUrl() + "/files/" + g.get("fileId"));
            h.put("fileId", g.get("id") + ".wav");
            h.put("status", String.valueOf(g.get("status")));
            return m("headers", h);
        });
    }

    private List<Map<String, Object>> mine(Apis a, Call c) {
        return greetings.computeIfAbsent(a.me(c).id, k -> new ArrayList<>());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> g : list) if (g.get("id").equals(id)) return g;
        throw new Fail(40004, "欢迎音不存在");
    }

    /** The car plays one welcome voice: setting one clears the others. */
    private static void activate(List<Map<String, Object>> list, Map<String, Object> g) {
        for (Map<String, Object> x : list) x.put("status", 0L);
        g.put("status", 1L);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
