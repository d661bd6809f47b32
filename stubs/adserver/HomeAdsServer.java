// Stand-in for the house-ads service, written for this project: a small local HTTP server that
// answers the game's ad check, serves the ad picture and counts the pings. It is not the real
// service. Point the game at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>: the
// game's URLs keep their hosts and arrive here as proxy requests with absolute URIs.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class HomeAdsServer {

	public static final String AD_URL = "http://www.adserver.example/pic/homead.png";
	public static final String FREE_URL = "market://details?id=com.example.advertised";
	public static final String PICTURE_PATH = "/pic/homead.png";
	public static final int PICTURE_WIDTH = 320;
	public static final int PICTURE_HEIGHT = 480;
	/** left, top, right, bottom in the picture's pixels. */
	public static final int[] CLOSE_POS = {270, 10, 310, 50};
	public static final int[] FREE_POS = {20, 400, 150, 460};
	/** Show range 1 and valid range 1, so the game always shows the ad, for 5000 ms. */
	public static final int ART_RANGE = 1;
	public static final int ART_VALID = 1;
	public static final int ART_TIME = 5000;

	private final HttpServer mServer;
	private final ExecutorService mExecutor;
	private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());
	private byte[] mPicture;

	private HomeAdsServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", new HttpHandler() {

			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		mExecutor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "homeads-server");
			t.setDaemon(true);
			return t;
		});
		mServer.setExecutor(mExecutor);
	}

	/**
	 * Starts a server on 127.0.0.1 at the given port, any free one for 0.
	 */
	public static HomeAdsServer start(int port) throws IOException {
		HomeAdsServer server = new HomeAdsServer(port);
		server.mServer.start();
		return server;
	}

	public int port() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
		mExecutor.shutdownNow();
		try {
			mExecutor.awaitTermination(2, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Every request's path and query so far, oldest first, as a copy.
	 */
	public List<String> requests() {
		synchronized (mRequests) {
			return new ArrayList<String>(mRequests);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String path = uri.getRawPath() == null ? "" : uri.getRawPath();
			String pathQuery = uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery();
			mRequests.add(pathQuery);
			System.out.println("[homeads] " + exchange.getRequestMethod() + " " + pathQuery);
			InputStream in = exchange.getRequestBody();
			while (in.read() != -1) {
			}
			if (path.endsWith("/adcheck"))
				reply(exchange, "text/plain; charset=utf-8", adCheckAnswer().getBytes(StandardCharsets.UTF_8));
			else if (path.equals(PICTURE_PATH))
				reply(exchange, "image/png", picture());
			else
				reply(exchange, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
		exchange.sendResponseHeaders(200, head ? -1 : body.length);
		if (!head) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static String rect(int[] r) {
		return r[0] + "," + r[1] + "," + r[2] + "," + r[3];
	}

	/**
	 * The ad check answer, one key=value a line.
	 */
	public static String adCheckAnswer() {
		StringBuilder sb = new StringBuilder();
		sb.append("flag=1\n");
		sb.append("adurl=").append(AD_URL).append('\n');
		sb.append("freeurl=").append(FREE_URL).append('\n');
		sb.append("closepos=").append(rect(CLOSE_POS)).append('\n');
		sb.append("freepos=").append(rect(FREE_POS)).append('\n');
		sb.append("art=").append(ART_RANGE).append(',').append(ART_VALID).append(',').append(ART_TIME).append('\n');
		return sb.toString();
	}

	private synchronized byte[] picture() throws IOException {
		if (mPicture == null)
			mPicture = makePicture();
		return mPicture;
	}

	/**
	 * The ad picture as PNG: a blue panel reading "AD", a red close box with an X and a green
	 * box reading "FREE". Letters are drawn as strokes, so no font is needed.
	 */
	public static byte[] makePicture() throws IOException {
		System.setProperty("java.awt.headless", "true");
		BufferedImage image = new BufferedImage(PICTURE_WIDTH, PICTURE_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(new Color(30, 60, 140));
			g.fillRect(0, 0, PICTURE_WIDTH, PICTURE_HEIGHT);
			g.setColor(new Color(240, 200, 40));
			g.setStroke(new BasicStroke(6));
			g.drawRect(3, 3, PICTURE_WIDTH - 7, PICTURE_HEIGHT - 7);
			g.setColor(Color.WHITE);
			g.setStroke(new BasicStroke(10, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			drawWord(g, "AD", 100, 170, 50, 90, 20);

			drawBox(g, CLOSE_POS, new Color(200, 30, 30));
			g.setStroke(new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			int pad = (CLOSE_POS[2] - CLOSE_POS[0]) / 4;
			drawWord(g, "X", CLOSE_POS[0] + pad, CLOSE_POS[1] + pad,
					CLOSE_POS[2] - CLOSE_POS[0] - 2 * pad, CLOSE_POS[3] - CLOSE_POS[1] - 2 * pad, 0);

			drawBox(g, FREE_POS, new Color(30, 160, 60));
			g.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			int h = (FREE_POS[3] - FREE_POS[1]) / 2;
			int w = h * 2 / 3;
			int gap = w / 3;
			int wordW = 4 * w + 3 * gap;
			drawWord(g, "FREE", FREE_POS[0] + (FREE_POS[2] - FREE_POS[0] - wordW) / 2, FREE_POS[1] + h / 2, w, h, gap);
		} finally {
			g.dispose();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void drawBox(Graphics2D g, int[] r, Color fill) {
		g.setColor(fill);
		g.fillRect(r[0], r[1], r[2] - r[0], r[3] - r[1]);
		g.setColor(Color.WHITE);
		g.setStroke(new BasicStroke(2));
		g.drawRect(r[0], r[1], r[2] - r[0] - 1, r[3] - r[1] - 1);
	}

	/**
	 * Strokes for the few letters drawn, as x1,y1,x2,y2 in a unit box.
	 */
	private static float[] strokes(char c) {
		switch (c) {
		case 'A':
			return new float[] {0, 1, 0.5f, 0, 0.5f, 0, 1, 1, 0.25f, 0.55f, 0.75f, 0.55f};
		case 'D':
			return new float[] {0, 0, 0, 1, 0, 0, 0.6f, 0, 0.6f, 0, 1, 0.3f, 1, 0.3f, 1, 0.7f,
					1, 0.7f, 0.6f, 1, 0.6f, 1, 0, 1};
		case 'E':
			return new float[] {0, 0, 0, 1, 0, 0, 1, 0, 0, 0.5f, 0.8f, 0.5f, 0, 1, 1, 1};
		case 'F':
			return new float[] {0, 0, 0, 1, 0, 0, 1, 0, 0, 0.5f, 0.8f, 0.5f};
		case 'R':
			return new float[] {0, 0, 0, 1, 0, 0, 0.8f, 0, 0.8f, 0, 1, 0.2f, 1, 0.2f, 1, 0.35f,
					1, 0.35f, 0.8f, 0.5f, 0.8f, 0.5f, 0, 0.5f, 0.4f, 0.5f, 1, 1};
		case 'X':
			return new float[] {0, 0, 1, 1, 1, 0, 0, 1};
		default:
			return new float[0];
		}
	}

	private static void drawWord(Graphics2D g, String word, int x, int y, int w, int h, int gap) {
		for (int i = 0; i < word.length(); i++) {
			float[] s = strokes(word.charAt(i));
			int left = x + i * (w + gap);
			for (int k = 0; k + 3 < s.length; k += 4)
				g.drawLine(left + Math.round(s[k] * w), y + Math.round(s[k + 1] * h),
						left + Math.round(s[k + 2] * w), y + Math.round(s[k + 3] * h));
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		final HomeAdsServer server = start(port);
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		System.out.println("House-ads stand-in listening on 127.0.0.1:" + server.port());
		System.out.println("Point the game at it with the JVM options:");
		System.out.println("  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
		System.out.println("Try it: curl -x http://127.0.0.1:" + server.port() + " " + "http://www.adserver.example/w/BasCount/adcheck");
		System.out.println("Ctrl-C stops it.");
	}
}
