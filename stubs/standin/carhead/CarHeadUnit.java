// Stand-in for the car's head unit on the phone-car link (a device, not served by any registry): it
// listens on a loopback port, reads the phone's framed messages and answers each from what it received,
// writing through the project's own MessageReaderWriter: a connect request gets a connect response
// (account same / car owner when the phone's login account is the head unit's owner, the phone's
// heartbeat value echoed), a keep-alive its response, a component registration the same components
// back, a user message goes back to its sender, a disconnect ends the session.
package standin.carhead;

import com.yunos.carkitservice.ConnectResponseMsg;
import com.yunos.carkitservice.KeepAliveResMsg;
import com.yunos.carkitservice.MessageReaderWriter;
import com.yunos.carkitservice.RegisterComponentMsg;
import com.yunos.carkitservice.UserMsg;
import com.yunos.carkitservice.XmlMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarHeadUnit implements Runnable {
    public final String carName;
    public final String ownerAccount;
    /** Every message received, as its JSON text. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    public CarHeadUnit(String carName, String ownerAccount) {
        this.carName = carName;
        this.ownerAccount = ownerAccount;
    }

    /** Starts listening; returns the port. */
    public int start() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "CarHeadUnit");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public void stop() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        try (Socket socket = server.accept()) {
            MessageReaderWriter rw = new MessageReaderWriter(socket);
            while (rw.findTag() != null) {
                byte[] len = rw.readFourBytes();
                byte[] body = new byte[((len[0] & 0xff) << 24) | ((len[1] & 0xff) << 16) | ((len[2] & 0xff) << 8) | (len[3] & 0xff)];
                for (int off = 0; off < body.length; ) {
                    int n = socket.getInputStream().read(body, off, body.length - off);
                    if (n < 0) return;
                    off += n;
                }
                String text = new String(body, "UTF-8");
                received.add(text);
                JSONObject json = new JSONObject(text);
                switch (json.getInt(XmlMessage.TYPE)) {
                    case XmlMessage.CONNECT_REQUEST:
                        boolean same = ownerAccount.equals(json.optString(XmlMessage.LOGIN_ACOUNT));
                        rw.writeMessage(new ConnectResponseMsg(carName, json.optString(XmlMessage.VERSION), null, same, false,
                                same, json.optInt(XmlMessage.HEARTBEATINGVALUE)));
                        break;
                    case XmlMessage.KEEP_ALIVE_REQUEST:
                        rw.writeMessage(new KeepAliveResMsg());
                        break;
                    case XmlMessage.REGISTER:
                        JSONArray ids = json.optJSONArray(XmlMessage.COMPONENTID);
                        List<Long> list = new ArrayList<>();
                        for (int i = 0; ids != null && i < ids.length(); i++) list.add(ids.getLong(i));
                        rw.writeMessage(new RegisterComponentMsg(list));
                        break;
                    case XmlMessage.USER_MSG:
                        rw.writeMessage(new UserMsg(json.optLong(XmlMessage.DST), json.optLong(XmlMessage.SRC),
                                json.optInt(XmlMessage.USERMSG), json.optString(XmlMessage.CONTENT)));
                        break;
                    case XmlMessage.DISCONNECT:
                        return;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // the phone closed the link
        }
    }
}
