package bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyed event channels: every key holds one LiveData, so a value posted on a key reaches each
 * observer of that key ("EVENT_UNREAD_MSG_CHANGE", "EVENT_FOCUS_SEND_COMMENT", "EVENT_WX_SHARE").
 */
public final class EventBus2 {

    public enum EventBusChannels {
        CommentEventBus;

        private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

        /** The channel of the key, made on first use. */
        @SuppressWarnings("unchecked")
        public synchronized <T> MutableLiveData<T> channel(String key) {
            MutableLiveData<Object> liveData = channels.get(key);
            if (liveData == null) {
                liveData = new MutableLiveData<>();
                channels.put(key, liveData);
            }
            return (MutableLiveData<T>) liveData;
        }
    }
}
