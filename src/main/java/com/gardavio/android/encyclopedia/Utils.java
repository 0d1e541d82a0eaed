/*
 * Shared helpers: a single replaceable toast, login state and token kept in MMKV, the app-wide
 * OkHttp client and Retrofit instance, URL builders for server-hosted media, null-safe formatting,
 * unit conversions and HTML parsing with trimmed newlines. The HTTP client reads the stored token
 * on every request, so setToken applies to the next call without rebuilding anything. Retrofit's
 * base URL comes from url() when the class loads, and image, video and WebViewActivity build their
 * links from it.
 */
package com.gardavio.android.encyclopedia;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.core.util.Preconditions;

import com.tencent.mmkv.MMKV;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utils {
    /**
     * Holds the last toast so that a new one cancels it instead of queuing behind it.
     */
    static Toast toast;

    public static void toast(String content) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.context, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static HttpLoggingInterceptor logging() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing; changing it here turns logging on for every request made
        // through httpClient.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    public static String url() {
        String url = null;
        // A system property can override the server; a null or empty value falls back to the
        // built-in address.
        url = System.getProperty("app.server.url");
        if (TextUtils.isEmpty(url)) {
            url = "http://app-server.example/api/";
        }
        return url;
    }


    public static void setToken(String token) {
        MMKV.defaultMMKV().putString("TOKEN", token);
    }

    public static String getToken() {
        return MMKV.defaultMMKV().getString("TOKEN", null);
    }

    /**
     * isLogin must not be null, because it is unboxed to a primitive for storage.
     */
    public static void setLogin(Boolean isLogin) {
        MMKV.defaultMMKV().putBoolean("IS_LOGIN", isLogin);
    }

    public static boolean isLogin() {
        return MMKV.defaultMMKV().getBoolean("IS_LOGIN", false);

    }

    /**
     * Copies each request and adds the X-Access-Token header only when a token is stored; with no
     * token, the copy goes out without it.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        Request.Builder build = request.newBuilder().method(request.method(), request.body());
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            build.header("X-Access-Token", token);
        }
        return chain.proceed(build.build());
    }).addInterceptor(logging()).build();


    /**
     * Static fields are initialised in textual order, so httpClient, declared above, is already
     * built when this runs.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url())
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();

    /**
     * Encodes the path but restores the slashes, then appends it to base + "sys/common/view/";
     * e.g. "a b/c.png" becomes "a+b/c.png". A null or empty path gives null.
     */
    public static String image(String path) {
        if (TextUtils.isEmpty(path)) return null;
        String imagePath = path;
        try {
            imagePath = URLEncoder.encode(path, "UTF-8");
            imagePath = imagePath.replace("%2F", "/");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Utils.retrofit.baseUrl().toString() + "sys/common/view/" + imagePath;
    }

    /**
     * Same encoding and endpoint as image.
     */
    public static String video(String path) {
        if (TextUtils.isEmpty(path)) return null;
        String videoPath = path;
        try {
            videoPath = URLEncoder.encode(path, "UTF-8");
            videoPath = videoPath.replace("%2F", "/");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Utils.retrofit.baseUrl().toString() + "sys/common/view/" + videoPath;

    }

    /**
     * Locale.US keeps digits and decimal points independent of the device locale. A null value is
     * replaced by valueDefault first, e.g. ("%s km", null, "-") gives "- km".
     */
    public static String wrapper(String format, Object value, String valueDefault) {
        return String.format(Locale.US, format, wrapper(value, valueDefault));
    }

    public static String wrapper(Object value, String valueDefault) {
        if (value != null) {
            return value.toString();
        } else {
            return valueDefault;
        }
    }


    /**
     * dp和像素转换
     *
     * @param context  context
     * @param dpValue  dpValue
     * @return int
     */
    public static int dp2px(Context context, float dpValue) {
        // Adds 0.5 before truncating to round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Same rounding in the other direction: 28 px at density 2.75 gives about 10.18 + 0.5,
     * truncated to 10 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * No rounding; scaledDensity includes the user's font-size setting.
     */
    public static float sp2px(Context context, float spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static Spanned fromHtml(String html) {
        return fromHtml(html, null);
    }

    @SuppressWarnings("deprecation")
    private static Spanned fromHtml(String html, Html.ImageGetter imageGetter) {
        Spanned result;
        // API 24 and later take a mode flag; legacy mode keeps the older block spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            result = Html.fromHtml(html, imageGetter, null);
        }
        // The cast relies on the platform returning a SpannableStringBuilder; leading and trailing
        // newlines left by block tags are then removed.
        return trimSpannable((SpannableStringBuilder) result);
    }

    /**
     * Counts leading and then trailing newlines on a String copy, then deletes that many
     * characters from each end of the builder in place, so the spans stay on the remaining text.
     * e.g. "\n\nab\n" loses 2 at the start and 1 at the end, giving "ab". Text made only of
     * newlines is consumed by the first loop, so the trailing count stays 0.
     */
    public static SpannableStringBuilder trimSpannable(SpannableStringBuilder spannable) {
        Preconditions.checkNotNull(spannable);
        String trimmedSpannable = spannable.toString();

        int trailingSpaceLength;
        int leadingSpaceLength;
        for (leadingSpaceLength = 0; trimmedSpannable.length() > 0 && trimmedSpannable.startsWith("\n"); ++leadingSpaceLength) {
            trimmedSpannable = trimmedSpannable.substring(1);
        }

        for (trailingSpaceLength = 0; trimmedSpannable.length() > 0 && trimmedSpannable.endsWith("\n"); ++trailingSpaceLength) {
            trimmedSpannable = trimmedSpannable.substring(0, trimmedSpannable.length() - 1);
        }

        // The second delete reads the length after the first delete has already shrunk the
        // builder.
        return spannable.delete(0, leadingSpaceLength).delete(spannable.length() - trailingSpaceLength, spannable.length());
    }

}
