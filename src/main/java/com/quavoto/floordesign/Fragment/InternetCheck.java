package com.quavoto.floordesign.Fragment;

import android.os.AsyncTask;

import com.quavoto.floordesign.BuildConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Asks, in the background and with a short time-out, whether the content server's host and port
 * (those of BuildConfig.baseUrl) accept a connection, and hands the answer to the consumer on the main
 * thread. It starts as soon as it is made.
 */
public class InternetCheck extends AsyncTask<Void, Void, Boolean> {

    public interface Consumer {
        void accept(Boolean internet);
    }

    private Consumer consumer;

    public InternetCheck(Consumer consumer) {
        this.consumer = consumer;
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            URL url = new URL(BuildConfig.baseUrl);
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(url.getHost(), url.getPort() == -1 ? url.getDefaultPort() : url.getPort()), 1500);
            socket.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean internet) {
        consumer.accept(internet);
    }
}
