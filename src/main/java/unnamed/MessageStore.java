/*
 * Caches messages in memory by subtype: subtype 1 goes to unreadMessages and any other value to
 * readMessages. save replaces the matching list only when the new list is non-empty, so a null or
 * empty result keeps the previous messages. observe emits the live list itself, not a copy, once
 * per subscription and never completes.
 */
package unnamed;

import com.wellatro.news.data.message.BaseMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MessageStore {

	public final List<BaseMessage> unreadMessages = new ArrayList<>();
	public final List<BaseMessage> readMessages = new ArrayList<>();
	public boolean isEnable;

	public void save(List<BaseMessage> messages, int msgSubtype) {
		if (messages != null && !messages.isEmpty()) {
			if (msgSubtype == 1) {
				unreadMessages.clear();
				unreadMessages.addAll(messages);
			} else {
				readMessages.clear();
				readMessages.addAll(messages);
			}
		}
	}

	public void setEnabled(boolean enable) {
		isEnable = enable;
	}

	public Boolean isEnabled() {
		return isEnable;
	}

	public void clear() {
		unreadMessages.clear();
		readMessages.clear();
		// Clearing also resets the enabled flag to false.
		isEnable = false;
	}

	public Observable<List<BaseMessage>> observe(final int subType) {
		return Observable.create(new ObservableOnSubscribe<List<BaseMessage>>() {

			@Override
			public void subscribe(ObservableEmitter<List<BaseMessage>> emitter) throws Exception {
				if(!emitter.isDisposed()) {
					if (subType == 1) {
						emitter.onNext(unreadMessages);
					} else {
						emitter.onNext(readMessages);
					}
				}
			}
		});
	}
}
