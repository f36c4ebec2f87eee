/*
 * The replies BleManager receives from the repeater, one notification each, in arrival order, until
 * ReceiveThread reads them.
 */
package store;

import java.util.concurrent.LinkedBlockingQueue;

public class ProfileStore {
    private final LinkedBlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();

    public void write(byte[] reply) {
        replies.add(reply.clone());
    }

    /**
     * Waits for the next reply, copies it to the start of buf and returns its length; returns -1
     * if the waiting thread is interrupted.
     */
    public int read(byte[] buf) {
        try {
            byte[] reply = replies.take();
            System.arraycopy(reply, 0, buf, 0, reply.length);
            return reply.length;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
