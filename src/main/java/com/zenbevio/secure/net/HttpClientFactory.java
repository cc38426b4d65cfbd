/*
 * Holds one shared Apache DefaultHttpClient, built on the first call and returned on every later
 * call. The client sends "http" on port 80 through a plain socket factory and "https" on port 443
 * through an HttpsSocketFactory. That factory is built from an empty KeyStore of the default type
 * and uses the browser-compatible hostname verifier. Pooled connections come from a
 * ThreadSafeClientConnManager, so one client can serve many threads. getClient is synchronized, so
 * concurrent first calls cannot build two clients.
 */
package com.zenbevio.secure.net;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpClientFactory
{

    private static HttpClient client;

    public static synchronized HttpClient getClient()
    {
        HttpsSocketFactory socketFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before use; load(null, null) starts it empty.
            keyStore.load(null, null);
            socketFactory = new HttpsSocketFactory(keyStore);
            socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (KeyManagementException e) {e.getMessage();
        } catch (NoSuchAlgorithmException e) {e.getMessage();
        } catch (UnrecoverableKeyException e) {e.getMessage();
        } catch (IOException e) {e.getMessage();
        } catch (CertificateException e) {e.getMessage();
        } catch (KeyStoreException e) {e.getMessage();}

        // The socket factory above is built on every call but only used on the first one; later
        // calls return the cached client unchanged.
        if (client == null)
        {
            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // 40 * 1000 = 40000 ms. This one bounds the wait for a pooled connection; the next two
            // bound connecting and waiting for data.
            ConnManagerParams.setTimeout(params, 40*1000L);
            HttpConnectionParams.setConnectionTimeout(params, 40*1000);
            HttpConnectionParams.setSoTimeout(params, 40*1000);
            SchemeRegistry schemeregistry = new SchemeRegistry();
            schemeregistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeregistry.register(new Scheme("https", socketFactory, 443));
            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeregistry);
            client = new DefaultHttpClient(manager, params);
        }
        return client;
    }

    @Override
    public final Object clone()
        throws CloneNotSupportedException
    {
        // Always throws, so the holder cannot be copied through clone().
        throw new CloneNotSupportedException();
    }
}
