// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, library side: question libraries with sections, question types, questions and
 * an exam, seeded from libraries.json and library-questions.json; each user's libraries, answers,
 * wrong book, collected questions and exam records are kept in memory.
 */
class Libraries {
    /** ExamPrepare's per-kind field prefixes for originType 1 to 4; composite children are "complex". */
    private static final String[] KINDS = {"singleSelect", "multiSelect", "trueFalse", "blank"};

    /** Library data objects by id, in data order. */
    private final Map<String, JsonObject> libraries = new LinkedHashMap<>();
    /** Top sections (parentId "0", with children) per library. */
    private final Map<String, List<JsonObject>> sections = new HashMap<>();
    private final Map<String, List<JsonObject>> types = new HashMap<>();
    /** Top-level questions per library, in order. */
    private final Map<String, List<JsonObject>> questions = new HashMap<>();
    /** Every question, composite children included, by id. */
    private final Map<String, JsonObject> byId = new HashMap<>();
    /** The exam of each library that has one, by library id. */
    private final Map<String, JsonObject> exams = new HashMap<>();
    private final Map<String, String> majors = new HashMap<>();
    private final Map<String, State> states = new HashMap<>();
    private int nextId = 1;

    /** One user's library state. */
    private static class State {
        /** The user's own libraries, newest first. */
        final List<String> mine = new ArrayList<>();
        /** Stored answers (StudentResult objects) by question id, composite children included. */
        final Map<String, JsonObject> answers = new HashMap<>();
        /** The wrong book: ids of top-level questions answered wrongly and not removed since. */
        final Set<String> wrong = new LinkedHashSet<>();
        /** Collected question ids, newest first. */
        final List<String> collected = new ArrayList<>();
        /** Exam attempts by challengeRecordId, oldest first. */
        final Map<String, Challenge> challenges = new LinkedHashMap<>();
        /** Time of the last answer or exam per library. */
        final Map<String, Long> learned = new HashMap<>();
    }

    /** One exam attempt: prepared, maybe started, and once submitted its ExamHistory record. */
    private static class Challenge {
        String id;
        String examId;
        String libraryId;
        long prepared;
        long started;
        JsonObject record;
    }

    Libraries(Backend b) {
        JsonObject data = Backend.load("libraries.json", JsonObject.class);
        for (JsonElement e : data.getAsJsonArray("libraries")) {
            libraries.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sections").entrySet()) {
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                JsonObject section = t.getAsJsonObject();
                section.addProperty("parentId", "0");
                section.addProperty("libraryId", e.getKey());
                for (JsonElement c : section.getAsJsonArray("children")) {
                    c.getAsJsonObject().addProperty("parentId", s(section, "id"));
                    c.getAsJsonObject().addProperty("libraryId", e.getKey());
                }
                top.add(section);
            }
            sections.put(e.getKey(), top);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("questionTypes").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                t.getAsJsonObject().addProperty("libraryId", e.getKey());
                list.add(t.getAsJsonObject());
            }
            types.put(e.getKey(), list);
        }
        for (JsonElement e : data.getAsJsonArray("exams")) {
            exams.put(s(e.getAsJsonObject(), "libraryId"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : Backend.<JsonObject>load("library-questions.json", JsonObject.class).entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            int sort = 1;
            for (JsonElement element : e.getValue().getAsJsonArray()) {
                JsonObject q = element.getAsJsonObject();
                q.addProperty("libraryId", e.getKey());
                q.addProperty("sort", sort++);
                byId.put(s(q, "id"), q);
                list.add(q);
                if (!q.has("children")) continue;
                for (JsonElement c : q.getAsJsonArray("children")) {
                    JsonObject child = c.getAsJsonObject();
                    child.addProperty("libraryId", e.getKey());
                    child.addProperty("parentId", s(q, "id"));
                    child.addProperty("sectionId", s(q, "sectionId"));
                    child.addProperty("sectionChildId", s(q, "sectionChildId"));
                    for (JsonObject type : types.getOrDefault(e.getKey(), List.of())) {
                        if (!child.has("type") && s(type, "originType").equals(s(child, "originType"))) child.addProperty("type", s(type, "id"));
                    }
                    byId.put(s(child, "id"), child);
                }
            }
            questions.put(e.getKey(), list);
        }
        if (Backend.data("majors.json") != null) {
            for (JsonObject major : Backend.<JsonObject[]>load("majors.json", JsonObject[].class)) majors.put(s(major, "id"), s(major, "name"));
        }

        // ---- libraries --------------------------------------------------------------------
        b.route("GET", "library/search", req -> {
            String keyword = req.q("keyword");
            String majorId = req.q("majorId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject lib : libraries.values()) {
                if (majorId != null && !majorId.equals(s(lib, "major"))) continue;
                if (keyword != null && !s(lib, "name").contains(keyword)) continue;
                found.add(view(req.user, lib));
            }
            return Backend.page(found, req.pageNo());
        });
        b.route("GET", "library/belong", req -> {
            List<JsonObject> mine = new ArrayList<>();
            for (String id : state(req.user).mine) mine.add(view(req.user, libraries.get(id)));
            return Backend.page(mine, req.pageNo());
        });
        b.route("POST", "library/addToUser", req -> {
            String id = existing(req.field("libraryId"));
            List<String> mine = state(req.user).mine;
            if (mine.contains(id)) return new Backend.Msg("该题库已在我的题库中", null);
            mine.add(0, id);
            return new Backend.Msg("已加入我的题库", null);
        });
        b.route("POST", "library/deleteToUser", req -> {
            state(req.user).mine.remove(req.field("libraryId"));
            return new Backend.Msg("已移出我的题库", null);
        });
        b.route("GET", "library/detail", req -> view(req.user, libraries.get(existing(req.q("libraryId")))));
        b.route("POST", "library/clearBuy", req -> {
            req.user.bought.remove("library:" + existing(req.field("libraryId")));
            return new Backend.Msg("已清除购买状态", null);
        });
        b.route("GET", "library/listAllSectionById", req -> {
            String libraryId = existing(req.q("libraryId"));
            State st = state(req.user);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject top : sections.getOrDefault(libraryId, List.of())) {
                JsonObject v = sectionView(st, top);
                JsonArray children = new JsonArray();
                for (JsonElement c : top.getAsJsonArray("children")) children.add(sectionView(st, c.getAsJsonObject()));
                v.add("children", children);
                out.add(v);
            }
            return out;
        });

        // ---- questions and answers --------------------------------------------------------
        b.route("GET", "library/listAllQuestionById", req -> {
            State st = state(req.user);
            String questionId = req.q("questionId");
            String examId = req.q("examId");
            String funcType = req.q("funcType");
            String libraryId;
            List<JsonObject> found = new ArrayList<>();
            if (questionId != null) {
                JsonObject q = byId.get(questionId);
                if (q == null) throw new Backend.Fail("题目不存在");
                libraryId = s(q, "libraryId");
                found.add(q);
            } else if (examId != null) {
                JsonObject exam = null;
                for (JsonObject e : exams.values()) if (examId.equals(s(e, "id"))) exam = e;
                if (exam == null) throw new Backend.Fail("考试不存在");
                libraryId = s(exam, "libraryId");
                found.addAll(questions.getOrDefault(libraryId, List.of()));
            } else {
                libraryId = existing(req.q("libraryId"));
                String sectionId = req.q("sectionId");
                for (JsonObject q : questions.getOrDefault(libraryId, List.of())) {
                    if (sectionId != null && !inSection(q, sectionId)) continue;
                    if ("1".equals(funcType) && answered(st, q)) continue;
                    if ("2".equals(funcType) && !st.wrong.contains(s(q, "id"))) continue;
                    found.add(q);
                }
            }
            checkUsable(req.user, libraryId);
            if (questionId != null) req.user.visit(null, libraryId, top(found.get(0)));
            Set<String> present = new HashSet<>();
            for (JsonObject q : found) present.add(s(q, "type"));
            List<JsonObject> questionTypes = new ArrayList<>();
            for (JsonObject type : types.getOrDefault(libraryId, List.of())) if (present.contains(s(type, "id"))) questionTypes.add(type);
            String type = req.q("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : found) {
                if (type == null || type.equals(s(q, "type"))) out.add(questionView(req.user, q, examId == null));
            }
            Map<String, Object> wrapper = new LinkedHashMap<>();
            wrapper.put("questions", out);
            wrapper.put("questionTypes", questionTypes);
            return wrapper;
        });
        b.route("POST", "library/addUserAnswer", req -> {
            JsonObject body = req.json();
            JsonObject q = byId.get(s(body, "questionId"));
            if (q == null || "5".equals(s(q, "originType"))) throw new Backend.Fail("题目不存在");
            checkUsable(req.user, s(q, "libraryId"));
            Boolean pass = judge(q, body);
            if (pass == null) {
                if (!"4".equals(s(q, "originType"))) throw new Backend.Fail("请选择答案");
                state(req.user).answers.remove(s(q, "id"));
                return new Backend.Msg("未作答", null);
            }
            return new Backend.Msg(pass ? "回答正确" : "回答错误", store(req.user, q, body, pass, true));
        });
        for (String prefix : new String[]{"library", "errorBook"}) {
            b.route("POST", prefix + "/clearUserAnswer", req -> {
                State st = state(req.user);
                String questionId = req.field("questionId");
                List<JsonObject> matched = new ArrayList<>();
                if (questionId != null) {
                    if (byId.containsKey(questionId)) matched.add(byId.get(questionId));
                } else {
                    String sectionId = req.field("sectionId");
                    for (JsonObject q : questions.getOrDefault(existing(req.field("libraryId")), List.of())) {
                        if (sectionId == null || inSection(q, sectionId)) matched.add(q);
                    }
                }
                for (JsonObject q : matched) {
                    if (prefix.equals("errorBook")) {
                        st.wrong.remove(top(q));
                        continue;
                    }
                    st.answers.remove(s(q, "id"));
                    if (q.has("children")) for (JsonElement c : q.getAsJsonArray("children")) st.answers.remove(s(c.getAsJsonObject(), "id"));
                }
                if (prefix.equals("library")) return new Backend.Msg("作答记录已重置", null);
                return new Backend.Msg(questionId != null ? "已移出错题本" : "错题本已清空", null);
            });
        }
        b.route("POST", "library/collection", req -> {
            JsonObject q = byId.get(req.field("questionId"));
            if (q == null) throw new Backend.Fail("题目不存在");
            List<String> collected = state(req.user).collected;
            String id = s(q, "id");
            String wanted = req.field("isCollection");
            boolean now = wanted == null ? !collected.contains(id) : "1".equals(wanted);
            collected.remove(id);
            if (now) collected.add(0, id);
            return new Backend.Msg(now ? "1" : "0", null);
        });
        b.route("GET", "library/collectionList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : state(req.user).collected) out.add(questionView(req.user, byId.get(id), true));
            return Backend.page(out, req.pageNo());
        });

        // ---- exams ------------------------------------------------------------------------
        b.route("GET", "exam/prepare", req -> {
            String libraryId = req.q("libraryId");
            JsonObject exam = exams.get(libraryId);
            if (exam == null) throw new Backend.Fail("该题库暂无考试");
            checkUsable(req.user, libraryId);
            JsonObject prepare = exam.deepCopy();
            prepare.addProperty("libraryText", s(libraries.get(libraryId), "name"));
            prepare.addProperty("picUrl", s(libraries.get(libraryId), "picUrl"));
            Map<String, Integer> counts = new HashMap<>();
            int total = 0;
            for (JsonObject item : scored(libraryId)) {
                counts.merge(kind(item), 1, Integer::sum);
                total += exam.get(kind(item) + "Point").getAsInt();
            }
            for (String kind : new String[]{KINDS[0], KINDS[1], KINDS[2], KINDS[3], "complex"}) {
                prepare.addProperty(kind + "Count", counts.getOrDefault(kind, 0));
            }
            prepare.addProperty("totalPoint", total);
            prepare.addProperty("isShow", "1");
            Challenge c = new Challenge();
            c.id = "cr" + nextId++;
            c.examId = s(exam, "id");
            c.libraryId = libraryId;
            c.prepared = System.currentTimeMillis();
            state(req.user).challenges.put(c.id, c);
            prepare.addProperty("challengeRecordId", c.id);
            return prepare;
        });
        b.route("GET", "exam/start", req -> {
            Challenge c = challenge(req.user, req.q("challengeRecordId"));
            if (c.record != null) throw new Backend.Fail("本次考试已交卷");
            c.started = System.currentTimeMillis();
            return new Backend.Msg("考试开始", null);
        });
        b.route("POST", "exam/resultBatch", req -> {
            JsonObject body = req.json();
            Challenge c = challenge(req.user, s(body, "challengeRecordId"));
            if (c.record == null) submit(req.user, c, body.has("studentAnswers") && body.get("studentAnswers").isJsonArray() ? body.getAsJsonArray("studentAnswers") : new JsonArray());
            int highest = 0;
            for (JsonObject record : records(state(req.user), c.libraryId)) {
                if (c.examId.equals(s(record, "examId"))) highest = Math.max(highest, record.get("point").getAsInt());
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"id", "studentId", "examId", "libraryId"}) result.addProperty(key, s(c.record, key));
            result.addProperty("point", c.record.get("point").getAsInt());
            result.addProperty("totalPoint", c.record.get("totalPoint").getAsInt());
            result.addProperty("highestPoint", Math.max(highest, c.record.get("point").getAsInt()));
            result.addProperty("isPass", "1".equals(s(c.record, "isPass")) ? 1 : 0);
            return result;
        });
        b.route("GET", "exam/records", req -> Backend.page(records(state(req.user), req.q("libraryId")), req.pageNo()));
        b.route("DELETE", "exam/deleteRecord", req -> {
            Challenge c = state(req.user).challenges.get(String.valueOf(req.q("id")));
            if (c == null || c.record == null) throw new Backend.Fail("考试记录不存在");
            state(req.user).challenges.remove(c.id);
            return new Backend.Msg("删除成功", null);
        });
    }

    // ---- calls from other areas ---------------------------------------------------------------

    /** The library's data object (id, name, major, isFree, amount, reduce, libraryDesc, picUrl...), or null. */
    public JsonObject library(String id) {
        JsonObject lib = id == null ? null : libraries.get(id);
        return lib == null ? null : lib.deepCopy();
    }

    /** How many top-level questions the user has answered, over all libraries (a composite once all its children are). */
    public int answeredCount(User user) {
        int count = 0;
        for (List<JsonObject> list : questions.values()) count += answered(state(user), list);
        return count;
    }

    /** The question as the app's Question entity for this user (type text, stored answer, collection flag), or null. */
    public JsonObject question(User user, String questionId) {
        JsonObject q = questionId == null ? null : byId.get(questionId);
        return q == null ? null : questionView(user, q, true);
    }

    // ---- views --------------------------------------------------------------------------------

    private State state(User user) {
        return states.computeIfAbsent(user.id, k -> new State());
    }

    /** The Library entity for the user: the data plus majorText, hasSection, status and the user's counts. */
    private JsonObject view(User user, JsonObject lib) {
        String id = s(lib, "id");
        State st = state(user);
        JsonObject v = lib.deepCopy();
        v.addProperty("majorText", majors.get(s(lib, "major")));
        v.addProperty("hasSection", sections.getOrDefault(id, List.of()).isEmpty() ? "0" : "1");
        v.addProperty("status", usable(user, id) ? 1 : 0);
        List<JsonObject> list = questions.getOrDefault(id, List.of());
        v.addProperty("questionTotalCount", list.size());
        v.addProperty("questionAlreadyCount", answered(st, list));
        int errors = 0;
        for (String questionId : st.wrong) if (id.equals(s(byId.get(questionId), "libraryId"))) errors++;
        v.addProperty("errorCount", errors);
        v.addProperty("sectionCount", sections.getOrDefault(id, List.of()).size());
        v.addProperty("challengeCount", records(st, id).size());
        Long learned = st.learned.get(id);
        if (learned != null) v.addProperty("lastLearnTime", time(learned));
        return v;
    }

    /** A Section without children, with its question counts for the user. */
    private JsonObject sectionView(State st, JsonObject section) {
        JsonObject v = section.deepCopy();
        v.remove("children");
        int total = 0;
        int done = 0;
        for (JsonObject q : questions.getOrDefault(s(section, "libraryId"), List.of())) {
            if (!inSection(q, s(section, "id"))) continue;
            total++;
            if (answered(st, q)) done++;
        }
        v.addProperty("questionTotalCount", total);
        v.addProperty("questionAlreadyCount", done);
        return v;
    }

    /** The Question entity: data plus typeText, isCollection and (withResult) the user's stored answer, children alike. */
    private JsonObject questionView(User user, JsonObject q, boolean withResult) {
        State st = state(user);
        String id = s(q, "id");
        JsonObject v = q.deepCopy();
        for (JsonObject type : types.getOrDefault(s(q, "libraryId"), List.of())) {
            if (s(type, "id").equals(s(q, "type"))) v.addProperty("typeText", s(type, "name"));
        }
        v.addProperty("isCollection", st.collected.contains(id) ? 1 : 0);
        if (withResult && st.answers.containsKey(id)) v.add("studentResult", st.answers.get(id).deepCopy());
        if (q.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement c : q.getAsJsonArray("children")) children.add(questionView(user, c.getAsJsonObject(), withResult));
            v.add("children", children);
        }
        return v;
    }

    /** The user's submitted exam records of a library (ExamHistory), newest first. */
    private List<JsonObject> records(State st, String libraryId) {
        List<JsonObject> out = new ArrayList<>();
        for (Challenge c : st.challenges.values()) {
            if (c.record != null && c.libraryId.equals(libraryId)) out.add(c.record);
        }
        Collections.reverse(out);
        return out;
    }

    // ---- rules --------------------------------------------------------------------------------

    /** Usable (status 1) when free or owned. */
    private boolean usable(User user, String libraryId) {
        return "1".equals(s(libraries.get(libraryId), "isFree")) || user.owns("library", libraryId);
    }

    private void checkUsable(User user, String libraryId) {
        if (!usable(user, libraryId)) throw new Backend.Fail("请先购买该题库");
    }

    private String existing(String libraryId) {
        if (libraryId == null || !libraries.containsKey(libraryId)) throw new Backend.Fail("题库不存在");
        return libraryId;
    }

    private Challenge challenge(User user, String id) {
        Challenge c = id == null ? null : state(user).challenges.get(id);
        if (c == null) throw new Backend.Fail("考试记录不存在");
        return c;
    }

    private static boolean inSection(JsonObject q, String sectionId) {
        return sectionId.equals(s(q, "sectionId")) || sectionId.equals(s(q, "sectionChildId"));
    }

    private static String top(JsonObject q) {
        return q.has("parentId") ? s(q, "parentId") : s(q, "id");
    }

    /** Answered: a stored answer, or for a composite question one for every child. */
    private static boolean answered(State st, JsonObject q) {
        if (!q.has("children")) return st.answers.containsKey(s(q, "id"));
        for (JsonElement c : q.getAsJsonArray("children")) if (!st.answers.containsKey(s(c.getAsJsonObject(), "id"))) return false;
        return true;
    }

    private static int answered(State st, List<JsonObject> list) {
        int count = 0;
        for (JsonObject q : list) if (answered(st, q)) count++;
        return count;
    }

    /** The number of leading non-empty blanks, as Question.getBlankCount counts them. */
    private static int blanks(JsonObject q) {
        int n = 0;
        while (n < 15 && !text(q, "blankResult" + (n + 1)).isEmpty()) n++;
        return n;
    }

    /**
     * Judges an answer: single and true/false ("1"/"0") must equal selectResult; multiple ("A,C")
     * must hold the same letters in any order, so a partial pick is wrong; each fill-blank answer
     * must equal its blank trimmed. Null when nothing was answered.
     */
    private static Boolean judge(JsonObject q, JsonObject answer) {
        String originType = s(q, "originType");
        if ("4".equals(originType)) {
            boolean any = false;
            boolean right = true;
            for (int i = 1; i <= blanks(q); i++) {
                String given = text(answer, "blankResult" + i);
                any |= !given.isEmpty();
                right &= given.equals(text(q, "blankResult" + i).trim());
            }
            return any ? right : null;
        }
        String given = text(answer, "selectResult");
        if (given.isEmpty() || !("1".equals(originType) || "2".equals(originType) || "3".equals(originType))) return null;
        if (!"2".equals(originType)) return given.equals(text(q, "selectResult"));
        return letters(given).equals(letters(text(q, "selectResult")));
    }

    private static Set<String> letters(String answer) {
        Set<String> set = new HashSet<>();
        for (String letter : answer.split(",")) if (!letter.trim().isEmpty()) set.add(letter.trim());
        return set;
    }

    /** Stores the answer as a StudentResult; a wrong one enters the wrong book. Practice answers also go to the history. */
    private JsonObject store(User user, JsonObject q, JsonObject answer, boolean pass, boolean practice) {
        State st = state(user);
        String libraryId = s(q, "libraryId");
        long now = System.currentTimeMillis();
        JsonObject result = new JsonObject();
        result.addProperty("id", "a" + nextId++);
        result.addProperty("studentId", user.id);
        result.addProperty("libraryId", libraryId);
        result.addProperty("questionId", s(q, "id"));
        result.addProperty("isPass", pass ? 1 : 0);
        if ("4".equals(s(q, "originType"))) {
            for (int i = 1; i <= blanks(q); i++) result.addProperty("blankResult" + i, text(answer, "blankResult" + i));
        } else {
            result.addProperty("selectResult", text(answer, "selectResult"));
        }
        result.addProperty("createTime", time(now));
        st.answers.put(s(q, "id"), result);
        if (!pass) st.wrong.add(top(q));
        st.learned.put(libraryId, now);
        if (practice) user.visit(null, libraryId, top(q));
        return result;
    }

    /** The scored items of a library's exam: its top-level questions, composite ones replaced by their children. */
    private List<JsonObject> scored(String libraryId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : questions.getOrDefault(libraryId, List.of())) {
            if (!q.has("children")) items.add(q);
            else for (JsonElement c : q.getAsJsonArray("children")) items.add(c.getAsJsonObject());
        }
        return items;
    }

    private static String kind(JsonObject item) {
        return item.has("parentId") ? "complex" : KINDS[Integer.parseInt(s(item, "originType")) - 1];
    }

    /** Scores the submitted answers with the exam's points (unanswered 0), stores them like practice answers, and records the attempt. */
    private void submit(User user, Challenge c, JsonArray studentAnswers) {
        Map<String, JsonObject> given = new HashMap<>();
        for (JsonElement e : studentAnswers) {
            if (e.isJsonObject()) given.put(s(e.getAsJsonObject(), "questionId"), e.getAsJsonObject());
        }
        JsonObject exam = exams.get(c.libraryId);
        List<JsonObject> items = scored(c.libraryId);
        int point = 0;
        int total = 0;
        int right = 0;
        for (JsonObject item : items) {
            int points = exam.get(kind(item) + "Point").getAsInt();
            total += points;
            JsonObject answer = given.get(s(item, "id"));
            Boolean pass = answer == null ? null : judge(item, answer);
            if (pass == null) continue;
            store(user, item, answer, pass, false);
            if (pass) {
                point += points;
                right++;
            }
        }
        long now = System.currentTimeMillis();
        long start = c.started > 0 ? c.started : c.prepared;
        JsonObject record = new JsonObject();
        record.addProperty("id", c.id);
        record.addProperty("studentId", user.id);
        record.addProperty("examId", c.examId);
        record.addProperty("libraryId", c.libraryId);
        record.addProperty("costTime", (int) ((now - start) / 1000));
        record.addProperty("rightCount", right);
        record.addProperty("wrongCount", items.size() - right);
        record.addProperty("totalCount", items.size());
        record.addProperty("isPass", point >= exam.get("passPoint").getAsInt() ? "1" : "0");
        record.addProperty("point", point);
        record.addProperty("totalPoint", total);
        record.addProperty("startTime", time(start));
        c.record = record;
        state(user).learned.put(c.libraryId, now);
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static String text(JsonObject o, String key) {
        String value = s(o, key);
        return value == null ? "" : value;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
