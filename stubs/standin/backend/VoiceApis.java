// Stand-in for the car service's back end, welcome-voice side: the user's uploaded welcome
// voices (greetings; the file itself went through the file upload), the one set as the car's welcome,
// rename and delete; and voice cloning: a training task reads its sentences, each recorded sentence
// (an uploaded WAV) is checked (16 kHz 16-bit mono, at least 1 s, not silent), a fully recorded task
// trains (done 3 s after submit) and the trained voice can be renamed, used on chosen cars, deleted.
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

/**
 * Keeps two in-memory lists per user id that handlers registered on Apis read and change: welcome
 * voices (at most 5, at most one with status 1L, each naming a file held in a.files) and
 * voice-clone tasks (at most 5). A task gets the adult or child sentences, each sentence is
 * removed once its uploaded WAV passes spoken(), and training can start only when none are left.
 * Each list query recomputes progress as elapsed ms / 30, so a task shows 100 and SUCCESS 3000 ms
 * after train. Activating a trained voice takes the named cars off the user's other tasks;
 * greeting and task ids share nextId.
 */
final class VoiceApis {
    private final Map<Long, List<Map<String, Object>>> greetings = new HashMap<>();
    private long nextId = 1;
    private final Map<Long, List<Map<String, Object>>> clones = new HashMap<>();
    private static final String[][] ADULT = {{"今天天气很好", ""}, {"请系好安全带", ""}, {"我们出发吧", ""}};
    private static final String[][] CHILD = {{"我爱爸爸妈妈", "wo ai ba ba ma ma"}, {"小汽车跑得快", "xiao qi che pao de kuai"}};

    @SuppressWarnings("unchecked")
    VoiceApis(Apis a) {
        clone(a);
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

    @SuppressWarnings("unchecked")
    private void clone(Apis a) {
        a.on("/v1/spprofile/sdk/queryuservoicestatus", c -> m("status", voices(a, c).isEmpty() ? "UN-PROBATION" : "PROBATION"));
        a.on("/v1/spprofile/sdk/checknewttsuser", c -> voices(a, c).isEmpty());
        a.on("/v1/spprofile/sdk/getprobationdays", c -> 30);
        a.on("/v1/spprofile/sdk/getvehiclettsswitchlist", c -> {
            List<Object> out = new ArrayList<>();
            for (String vin : a.me(c).vins) out.add(m("vin", vin, "tts", true));
            return out;
        });
        a.on("/v2/speech-platform/sdk/voice/add", c -> {
            List<Map<String, Object>> list = voices(a, c);
            if (list.size() >= 5) throw new Fail(50001, "数量达到上限");
            List<Object> texts = new ArrayList<>();
            String[][] src = "CHILD".equals(c.s("audioTextType")) ? CHILD : ADULT;
            for (int i = 0; i < src.length; i++) texts.add(m("id", String.valueOf(i + 1), "text", src[i][0], "pinyin", src[i][1]));
            Map<String, Object> v = m("taskId", "T" + nextId++, "voiceName", c.s("voiceName"), "voiceGender",
                    c.s("voiceGender"), "voiceType", c.s("audioTextType"), "voiceStatus", "ACTIVE", "trainingProgress", "0",
                    "audioTextList", texts, "totalOriginAudioTextNum", texts.size(), "auditionTextList", new ArrayList<>(),
                    "vinStatusList", new ArrayList<>());
            list.add(v);
            return m("taskId", v.get("taskId"), "audioTextList", texts);
        });
        a.on("/v2/speech-platform/sdk/audio/test", c -> {
            Map<String, Object> v = task(a, c, c.s("taskId"));
            Map<?, ?> audio = (Map<?, ?>) c.p.get("audio");
            List<Map<String, Object>> texts = (List<Map<String, Object>>) v.get("audioTextList");
            Map<String, Object> t = null;
            for (Map<String, Object> x : texts) if (x.get("id").equals(String.valueOf(audio.get("id")))) t = x;
            if (t == null) throw new Fail(50004, "录音文本不存在");
            byte[] wav = a.files.get(String.valueOf(audio.get("url")));
            if (wav == null) throw new Fail(40001, "文件不存在");
            if (!spoken(wav)) return m("result", false, "audioTextHl", m("text", "<mark>" + t.get("text") + "</mark>"));
            texts.remove(t);
            ((List<Object>) v.get("auditionTextList")).add(m("text", t.get("text"), "url", a.server.baseUrl() + "/files/" + audio.get("url")));
            return m("result", true);
        });
        a.on("/v2/speech-platform/sdk/voice/train", c -> {
            Map<String, Object> v = task(a, c, c.s("taskId"));
            if (!((List<?>) v.get("audioTextList")).isEmpty()) throw new Fail(50002, "还有未录制的文本");
            v.put("voiceStatus", "CREATING");
            v.put("trainAt", System.currentTimeMillis());
            return true;
        });
        a.on("/v2/speech-platform/sdk/voice/querylist", c -> {
            for (Map<String, Object> v : voices(a, c))
                if (v.containsKey("trainAt")) {
                    long p = Math.min(100, (System.currentTimeMillis() - (Long) v.get("trainAt")) / 30);
                    v.put("trainingProgress", String.valueOf(p));
                    if (p >= 100) v.put("voiceStatus", "SUCCESS");
                }
            return voices(a, c);
        });
        a.on("/v2/speech-platform/sdk/voice/operate", c -> {
            Map<?, ?> voice = (Map<?, ?>) c.p.get("voice");
            List<Map<String, Object>> list = voices(a, c);
            Map<String, Object> v = task(a, c, String.valueOf(voice.get("taskId")));
            switch (c.s("action")) {
                case "UPDATE":
                    v.put("voiceName", voice.get("voiceName"));
                    return true;
                case "DELETE":
                    return list.remove(v);
                case "ACTIVATE":
                    if (!"SUCCESS".equals(v.get("voiceStatus"))) throw new Fail(50003, "声音尚未创建完成");
                    List<Object> vins = new ArrayList<>();
                    for (Object o : (List<?>) voice.get("vinStatusList")) {
                        String vin = String.valueOf(((Map<?, ?>) o).get("vin"));
                        if (!a.me(c).vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
                        for (Map<String, Object> x : list) ((List<Map<?, ?>>) x.get("vinStatusList")).removeIf(s -> vin.equals(s.get("vin")));
                        vins.add(m("vin", vin, "status", "USING"));
                    }
                    v.put("vinStatusList", vins);
                    return true;
                default:
                    throw new Fail(50005, "不支持的操作");
            }
        });
    }

    private List<Map<String, Object>> voices(Apis a, Call c) {
        return clones.computeIfAbsent(a.me(c).id, k -> new ArrayList<>());
    }

    private Map<String, Object> task(Apis a, Call c, String taskId) {
        for (Map<String, Object> v : voices(a, c)) if (v.get("taskId").equals(taskId)) return v;
        throw new Fail(50004, "训练任务不存在");
    }

    /** A 16 kHz 16-bit mono WAV (found in the uploaded body) of at least 1 s whose loudness (RMS) is above silence. */
    private static boolean spoken(byte[] body) {
        int o = new String(body, StandardCharsets.ISO_8859_1).indexOf("RIFF");
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(body).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (o < 0 || body.length < o + 44 || b.getShort(o + 22) != 1 || b.getInt(o + 24) != 16000 || b.getShort(o + 34) != 16)
            return false;
        int n = Math.min(b.getInt(o + 40), body.length - o - 44) / 2;
        double sum = 0;
        for (int i = 0; i < n; i++) sum += Math.pow(b.getShort(o + 44 + 2 * i), 2);
        return n >= 16000 && Math.sqrt(sum / n) > 100;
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
