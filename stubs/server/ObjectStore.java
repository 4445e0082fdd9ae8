/*
 * Stand-in for the app's server: the object store that the image sync (BcsStorageClient) uses in
 * place of Baidu Cloud Storage. Objects live as files under the data folder, one folder per bucket.
 *   PUT  /bcs/<bucket>/<object>  stores the body; 200 with header Content-MD5 (lower-case hex)
 *   GET  /bcs/<bucket>/<object>  200 with the body and Content-MD5, or 404
 *   HEAD /bcs/<bucket>/<object>  200 with Content-MD5, or 404
 * The object name is URL-encoded in the path.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ObjectStore implements HttpHandler {

	private final File dir;

	public ObjectStore(File dir) {
		this.dir = dir;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath().substring("/bcs/".length());
		int slash = path.indexOf('/');
		String bucket = slash > 0 ? path.substring(0, slash) : "";
		String name = slash > 0 ? URLDecoder.decode(path.substring(slash + 1), StandardCharsets.UTF_8) : "";
		if (!bucket.matches("[\\w.-]+") || name.isEmpty()) {
			AppServer.answer(ex, 400, "{\"error\":\"bucket and object name are required\"}");
			return;
		}
		// the encoded name is a flat, safe file name
		File file = new File(new File(dir, bucket), URLEncoder.encode(name, StandardCharsets.UTF_8));
		String method = ex.getRequestMethod();
		if (method.equals("PUT")) {
			file.getParentFile().mkdirs();
			File part = new File(file.getPath() + ".part");
			Files.copy(ex.getRequestBody(), part.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			ex.getResponseHeaders().set("Content-MD5", md5(file));
			ex.sendResponseHeaders(200, -1);
		} else if (method.equals("GET") || method.equals("HEAD")) {
			if (!file.isFile()) {
				ex.sendResponseHeaders(404, -1);
			} else {
				ex.getResponseHeaders().set("Content-MD5", md5(file));
				ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
				if (method.equals("HEAD")) {
					ex.sendResponseHeaders(200, -1);
				} else {
					ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
					try (OutputStream out = ex.getResponseBody()) {
						Files.copy(file.toPath(), out);
					}
				}
			}
		} else {
			ex.sendResponseHeaders(405, -1);
		}
		ex.close();
	}

	static String md5(File file) throws IOException {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
