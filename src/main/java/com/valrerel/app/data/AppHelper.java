/*
 * One shared helper for network and disk access. fetch downloads bytes over HttpURLConnection and
 * download decodes them as UTF-8. readCache and writeCache keep text files in the cache directory,
 * keyed by URL. loadImage decodes images on a new thread and keeps them in memory. Every caller of
 * getInstance shares the bitmaps and the main-thread handler, and ChannelData posts its list swaps
 * through that handler.
 */
package com.valrerel.app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.valrerel.app.util.PathConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * 网络与缓存助手：按地址下载文本和图片，文本缓存在应用目录的 cache 下
 */
public class AppHelper {

	/**
	 * Created on the first getInstance call and kept for the whole process; contexts passed on
	 * later calls are ignored.
	 */
	private static AppHelper instance;

	/** 主线程，图片在这里显示 */
	final Handler mainHandler;

	/** 已下载的图片，按地址 */
	private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

	private AppHelper(Context context) {
		// Only the context's main looper is kept, not the context itself.
		mainHandler = new Handler(context.getMainLooper());
	}

	/**
	 * synchronized so that two threads racing on first use still get a single helper.
	 */
	public static synchronized AppHelper getInstance(Context context) {
		if (instance == null)
			instance = new AppHelper(context);
		return instance;
	}

	/** 缓存目录 */
	static File cacheDir() {
		// PathConfig.appDir must be set before any cache call; CacheManager.initialize creates the
		// directory.
		return new File(PathConfig.appDir, "cache");
	}

	/** 下载地址的内容；地址原样发送，只把中文和空格等按 URI 规则编码，已有的 %XX 转义保留 */
	byte[] fetch(String url) throws IOException {
		// new URL rejects malformed text or an unknown protocol with MalformedURLException, which
		// callers see as an IOException.
		URL given = new URL(url);
		try {
			// The multi-argument URI constructor quotes spaces and non-ASCII characters, and
			// toASCIIString percent-encodes them. It also quotes every existing % as %25, which
			// the replace undoes for well-formed escapes. For example, path "/a b%20c" becomes
			// "/a%20b%2520c" and then "/a%20b%20c". Any #fragment in the given URL is dropped.
			url = new URI(given.getProtocol(), given.getAuthority(), given.getPath(), given.getQuery(), null)
					.toASCIIString().replaceAll("%25([0-9A-Fa-f]{2})", "%$1");
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Ten-second connect and read timeouts; a timeout reaches callers as an IOException.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// getInputStream throws an IOException for HTTP error statuses, so callers get a
			// failure rather than an error page body.
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/** 下载文本 */
	public String download(String url) throws IOException {
		// The body is always decoded as UTF-8, whatever charset the response declares.
		return new String(fetch(url), StandardCharsets.UTF_8);
	}

	/** 读缓存的文本，没有时为 null */
	public synchronized String readCache(String key) {
		// Synchronized together with writeCache, so that through this helper a reader never sees a
		// half-written file.
		File file = cacheFile(key);
		if (!file.isFile())
			return null;
		try {
			return new String(readAll(new FileInputStream(file)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 写缓存；缓存目录不可用时只打印错误 */
	public synchronized void writeCache(String key, String text) {
		// FileOutputStream truncates an existing file, so each write replaces the earlier text for
		// that key.
		try (FileOutputStream out = new FileOutputStream(cacheFile(key))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static File cacheFile(String key) {
		return new File(cacheDir(), URLEncoder.encode(key, StandardCharsets.UTF_8));
	}

	/** 把 JSON 数组的每个对象变成一项 */
	static <T> List<T> parseList(String text, Function<JSONObject, T> item) throws JSONException {
		// If the text is not an array, or any element is not an object, a JSONException is thrown
		// and the whole list fails, not just that item.
		JSONArray array = new JSONArray(text);
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++)
			list.add(item.apply(array.getJSONObject(i)));
		return list;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		// try-with-resources on the existing variable closes the stream on both return and error.
		try (in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
	}

	/**
	 * 显示地址的图片：已下载的立即显示，否则在后台下载，到达时视图仍在显示这个地址才设置
	 */
	public void loadImage(final String url, final ImageView view) {
		// The tag records which URL the view wants now. If a reused view is given a new URL, an
		// older download finds a different tag and skips it.
		view.setTag(url);
		Bitmap known;
		// images is locked because download threads write to it while the main thread reads it.
		synchronized (images) {
			known = images.get(url);
		}
		if (known != null) {
			view.setImageBitmap(known);
			return;
		}
		// Each uncached call starts its own thread, so two calls for the same URL before the first
		// finishes download it twice.
		new Thread(() -> {
			try {
				byte[] data = fetch(url);
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// Data that does not decode is dropped and the view keeps what it showed.
				if (bitmap == null)
					return;
				synchronized (images) {
					images.put(url, bitmap);
				}
				mainHandler.post(() -> {
					// The check runs on the main thread, where the tag is set, so it cannot change
					// between the check and the set.
					if (url.equals(view.getTag()))
						view.setImageBitmap(bitmap);
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
	}
}
