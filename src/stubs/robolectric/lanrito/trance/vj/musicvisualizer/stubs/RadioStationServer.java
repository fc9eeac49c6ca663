/*
 * Stand-in for the internet radio stations that SettingsHandlerMM.chooseChannel names, which can't be
 * reached here. An HTTP server on 127.0.0.1: GET /<channel> answers with a short MP3 stream (silent
 * frames) in the ICY format, with icy-name, icy-metaint and, every META_INT bytes (about a second) of
 * audio, a StreamTitle block that names the channel's current song; the song changes every
 * SONG_BLOCKS blocks.
 * The system property radio.stations.host (see SettingsHandlerMM.chooseChannel) points the app at it.
 * Run alone: java ... lanrito.trance.vj.musicvisualizer.stubs.RadioStationServer [port]
 */
package lanrito.trance.vj.musicvisualizer.stubs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class RadioStationServer implements Closeable {
    public static final int META_INT = 16000;
    public static final int SONG_BLOCKS = 4;
    public static final int STREAM_SECONDS = 120;

    private final ServerSocket serverSocket;

    public RadioStationServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "radio-stations");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String host() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public static String streamTitle(int channel, int song) {
        return "Artist " + channel + " - Song " + song + " of station " + channel;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "radio-listener");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            boolean icy = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                icy |= line.toLowerCase().startsWith("icy-metadata:") && line.trim().endsWith("1");
            }
            int channel = Integer.parseInt(request[1].substring(1));
            OutputStream out = s.getOutputStream();
            String head = "HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: Station " + channel + "\r\n"
                    + (icy ? "icy-metaint: " + META_INT + "\r\n" : "") + "\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            byte[] audio = mp3(STREAM_SECONDS);
            for (int pos = 0, block = 0; pos < audio.length; pos += META_INT, block++) {
                out.write(audio, pos, Math.min(META_INT, audio.length - pos));
                if (icy && pos + META_INT < audio.length) {
                    out.write(metadata(streamTitle(channel, block / SONG_BLOCKS + 1)));
                }
            }
            out.flush();
        } catch (IOException | RuntimeException ignored) {
            // the player went away
        }
    }

    private static byte[] metadata(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    /** MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) of silence, about the given number of seconds. */
    public static byte[] mp3(int seconds) {
        int frames = seconds * 16000 / 417;
        byte[] audio = new byte[frames * 417];
        for (int f = 0; f < audio.length; f += 417) {
            audio[f] = (byte) 0xFF;
            audio[f + 1] = (byte) 0xFB;
            audio[f + 2] = (byte) 0x90;
            audio[f + 3] = (byte) 0x64;
        }
        return audio;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws Exception {
        RadioStationServer server = new RadioStationServer(args.length > 0 ? Integer.parseInt(args[0]) : 8154);
        System.out.println("radio stations at " + server.host() + "/<channel>");
        Thread.currentThread().join();
    }
}
