// Stand-in for the car service's back end, feedback side: feedback is kept per user
// with its photos (ids from uploadFeedbackFile), the service desk acknowledges each one with a
// reply, and the user can add to the thread.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FeedbackApis {

    @SuppressWarnings("unchecked")
    FeedbackApis(Apis a) {
        List<Map<String, Object>> all = a.feedback;
        a.on("userFeedback", c -> {
            long user = a.me(c).id;
            String content = c.s("content");
            if (content.trim().isEmpty()) throw new Fail(20031, "反馈内容不能为空");
            List<Object> files = new ArrayList<>();
            for (String id : c.s("file_ids").split(","))
                if (!id.isEmpty()) files.add(a.server.baseUrl() + "/files/" + id);
            long now = System.currentTimeMillis();
            List<Object> replies = new ArrayList<>();
            replies.add(m("reply_type", 0, "create_date", now, "content", "您的反馈已收到，我们会尽快处理。"));
            all.add(m("id", all.size() + 1L, "user_id", user, "content", content, "contact", c.s("contact"),
                    "fb_type", c.s("fb_type").matches("\\d+") ? Long.parseLong(c.s("fb_type")) : 0L,
                    "fb_status", 1, "create_date", now, "feedback_files", files, "feedback_replys", replies,
                    "replys_size", 1));
            return m("result", true);
        });
        a.on("feedbackList", c -> {
            long user = a.me(c).id;
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> f : all) if (f.get("user_id").equals(user)) l.add(f);
            return m("feedback_dtos", l);
        });
        a.on("feedbackDetail,userFeedbackReply", c -> {
            long user = a.me(c).id;
            for (Map<String, Object> f : all)
                if (f.get("user_id").equals(user) && String.valueOf(f.get("id")).equals(c.s("feedback_id"))) {
                    if (!c.api.equals("userFeedbackReply")) return f;
                    List<Object> r = (List<Object>) f.get("feedback_replys");
                    r.add(m("reply_type", 1, "create_date", System.currentTimeMillis(), "content", c.s("content")));
                    f.put("replys_size", r.size());
                    return m("result", true);
                }
            throw new Fail(20030, "反馈不存在");
        });
    }
}
