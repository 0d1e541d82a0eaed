// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Accounts: SMS codes (printed, never sent), registration, login, password reset; users seeded from users.json. */
public class Accounts {
    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    /** The last SMS code sent to each phone. */
    private final Map<String, String> codes = new HashMap<>();
    private int nextUserId = 1;

    Accounts(Backend b) {
        this.b = b;
        for (User user : Backend.<User[]>load("users.json", User[].class)) {
            user.id = "u" + nextUserId++;
            b.users.put(user.phone, user);
        }
        b.openRoute("POST", "sys/sms", req -> {
            String phone = req.field("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Backend.Fail("请输入正确的手机号");
            boolean reset = "2".equals(req.field("smsmode"));
            if (reset && !b.users.containsKey(phone)) throw new Backend.Fail("该手机号未注册");
            if (!reset && b.users.containsKey(phone)) throw new Backend.Fail("该手机号已注册，请直接登录");
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (codes) {
                codes.put(phone, code);
            }
            System.out.println("SMS code for " + phone + ": " + code);
            return new Backend.Msg("验证码已发送", null);
        });
        b.openRoute("POST", "sys/user/stuRegister", req -> {
            String phone = req.field("phone");
            checkCode(phone, req.field("smscode"));
            if (b.users.containsKey(phone)) throw new Backend.Fail("该手机号已注册，请直接登录");
            String password = req.field("password");
            if (password == null || password.isEmpty()) throw new Backend.Fail("密码不能为空");
            User user = new User();
            user.id = "u" + nextUserId++;
            user.phone = phone;
            user.password = password;
            user.nickname = "学员" + phone.substring(phone.length() - 4);
            user.stuTitle = "刷题新手";
            user.createTime = LocalDate.now().toString();
            b.users.put(phone, user);
            forgetCode(phone);
            JsonObject token = new JsonObject();
            token.addProperty("token", login(user));
            return new Backend.Msg("注册成功", token);
        });
        b.openRoute("POST", "sys/mLogin", req -> {
            User user = b.users.get(String.valueOf(req.field("phone")));
            if (user == null) throw new Backend.Fail("该手机号未注册");
            if (!user.password.equals(req.field("password"))) throw new Backend.Fail("手机号或密码错误");
            Map<String, Object> answer = new HashMap<>();
            answer.put("token", login(user));
            answer.put("userInfo", b.mine.info(user));
            return new Backend.Msg("登录成功", answer);
        });
        b.openRoute("POST", "sys/user/stuPasswordChange", req -> {
            String phone = req.field("phone");
            User user = b.users.get(String.valueOf(phone));
            if (user == null) throw new Backend.Fail("该手机号未注册");
            checkCode(phone, req.field("smscode"));
            String password = req.field("password");
            if (password == null || password.isEmpty()) throw new Backend.Fail("密码不能为空");
            user.password = password;
            forgetCode(phone);
            return new Backend.Msg("密码已重置，请登录", null);
        });
    }

    /** The last SMS code printed for the phone, or null (for tests). */
    public String smsCode(String phone) {
        synchronized (codes) {
            return codes.get(phone);
        }
    }

    private void checkCode(String phone, String code) {
        String sent = smsCode(phone);
        if (sent == null || !sent.equals(code)) throw new Backend.Fail("验证码错误");
    }

    private void forgetCode(String phone) {
        synchronized (codes) {
            codes.remove(phone);
        }
    }

    /** A new token for the user; records today as a login day. */
    private String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(token, user);
        user.loginDays.add(LocalDate.now().toString());
        return token;
    }
}
