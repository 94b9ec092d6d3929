/*
 * Runnable that, when run, sends the stored payload as app message 910018 through APP.sendMessage.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class SendMessageTask implements Runnable {
    public final CartoonEvents.MessagePayload payload;

    public SendMessageTask(DefaultHeadCallback downloadXCallback, CartoonEvents.MessagePayload messagePayload) {
        this.payload = messagePayload;
    }

    @Override
    public void run() {
        APP.sendMessage(910018, this.payload);
    }
}
