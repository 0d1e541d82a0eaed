// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Mine: profile, profile edits, uploads, feedback, browsing history, password change, help and about. */
public class Mine {
    private final Backend b;
    /** Feedback of each user (by id): feedbackContent and picUrl1..4. */
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();

    Mine(Backend b) {
        this.b = b;
        JsonArray help = Backend.load("help.json", JsonArray.class);
        JsonArray about = Backend.load("about.json", JsonArray.class);
        b.route("GET", "helpCenter/listAll", req -> help);
        b.route("GET", "aboutus/listAll", req -> about);
        b.route("GET", "student/info", req -> info(req.user));
        b.route("POST", "student/updateStu", req -> {
            String nickname = req.field("nickname"), sex = req.field("sex"), avatar = req.field("avatar");
            if (nickname != null) {
                if (nickname.trim().isEmpty()) throw new Backend.Fail("昵称不能为空");
                req.user.nickname = nickname;
            } else if (sex != null) {
                if (!sex.equals("0") && !sex.equals("1")) throw new Backend.Fail("性别不正确");
                req.user.sex = Integer.valueOf(sex);
            } else if (avatar != null) {
                req.user.avatar = avatar;
            } else {
                throw new Backend.Fail("没有要修改的内容");
            }
            return new Backend.Msg("修改成功", null);
        });
        b.route("POST", "sys/common/upload", req -> {
            Req.Part file = req.parts().get("file");
            if (file == null || file.bytes.length == 0) throw new Backend.Fail("没有上传文件");
            String name = file.filename == null ? "file" : file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "user/" + UUID.randomUUID().toString().replace("-", "") + "_" + name;
            b.uploads.put(path, file.bytes);
            return new Backend.Msg(path, null);
        });
        b.route("POST", "feedback/add", req -> {
            String content = req.field("feedbackContent");
            if (content == null || content.trim().isEmpty()) throw new Backend.Fail("反馈内容不能为空");
            feedback.computeIfAbsent(req.user.id, k -> new ArrayList<>()).add(req.json());
            return new Backend.Msg("提交成功，感谢您的反馈", null);
        });
        b.route("GET", "logs/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (User.History h : req.user.history) {
                JsonObject item = h.courseId != null ? b.courses.course(h.courseId) : b.libraries.question(req.user, h.questionId);
                if (item == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", h.id);
                row.add(h.courseId != null ? "course" : "question", item);
                rows.add(row);
            }
            return Backend.page(rows, req.pageNo());
        });
        b.route("DELETE", "logs/deleteBatch", req -> {
            List<String> ids = Arrays.asList(String.valueOf(req.q("ids")).split(","));
            req.user.history.removeIf(h -> ids.contains(h.id));
            return new Backend.Msg("删除成功", null);
        });
        b.route("POST", "student/updatePassword", req -> {
            String password = req.field("password");
            if (!req.user.password.equals(req.field("oldpassword"))) throw new Backend.Fail("原密码错误");
            if (password == null || password.isEmpty()) throw new Backend.Fail("新密码不能为空");
            if (!password.equals(req.field("confirmpassword"))) throw new Backend.Fail("两次输入的新密码不一致");
            req.user.password = password;
            return new Backend.Msg("密码修改成功", null);
        });
    }

    /** The user as the app's UserEntity (username is the phone). */
    public Map<String, Object> info(User user) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", user.id);
        m.put("username", user.phone);
        m.put("phone", user.phone);
        m.put("nickname", user.nickname);
        m.put("sex", user.sex);
        m.put("avatar", user.avatar);
        m.put("school", user.school);
        m.put("schoolText", user.schoolText);
        m.put("stuNo", user.stuNo);
        m.put("stuTitle", user.stuTitle);
        m.put("createTime", user.createTime);
        m.put("loginDays", String.valueOf(user.loginDays.size()));
        m.put("alreadyQuestionCount", String.valueOf(b.libraries.answeredCount(user)));
        return m;
    }
}
