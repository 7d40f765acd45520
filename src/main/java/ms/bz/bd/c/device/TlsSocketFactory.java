/*
 * Wraps another SSLSocketFactory so that each socket it creates is limited to a fixed protocol
 * list before it is returned. Each createSocket overload forwards its arguments unchanged to the
 * delegate and passes the result through applyProtocols. The cipher-suite queries go straight to
 * the delegate without change.
 */
package ms.bz.bd.c.device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Single-element array whose protocol name comes from StringBridge.a at class load. It
     * replaces whatever protocols the delegate had enabled on the socket.
     */
    public static final String[] enabledProtocols = {(String) StringBridge.a(16777217, 0, 0L, "", new byte[]{})};
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(s, i);
        return applyProtocols(socket);
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress localHost, int i1) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(s, i, localHost, i1);
        return applyProtocols(socket);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i);
        return applyProtocols(socket);
    }

    @Override
    public Socket createSocket(InetAddress address, int i, InetAddress localAddress, int i1) throws IOException {
        Socket socket = delegate.createSocket(address, i, localAddress, i1);
        return applyProtocols(socket);
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // Layered form over an already connected socket; the same protocol limit is applied to the
        // new SSL layer returned by the delegate.
        Socket wrapped = delegate.createSocket(socket, s, i, b);
        return applyProtocols(wrapped);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    public final Socket applyProtocols(Socket socket) {
        // Sockets that are not SSLSocket instances are returned untouched. If the named protocol
        // is unsupported, setEnabledProtocols throws IllegalArgumentException, and that exception
        // reaches the createSocket caller.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }
}
