/*
 * Runnable that sends one event through the player's PlaybackEventNotifier. run reads the action
 * byte and the session holder, follows session to component to player to notifier, and takes an
 * event time from the notifier's reading period. It then passes that time to sendEvent with an
 * event flag and a freshly built callback object. Actions 0 through 8 each pick their own flag and
 * callback; any other byte, negative ones included, takes the default branch. sessionHolder must
 * be assigned before run, since every branch dereferences it.
 */
package unnamed;

import java.lang.invoke.VarHandle;

/** Sends one player event to the notifier; the event is selected by the action byte. */
public final class EventDispatcher implements Runnable {

    /**
     * Fixed at construction; selects the branch that run takes.
     */
    public final byte action;
    /**
     * Assigned after construction; if it is still null, every branch fails with
     * NullPointerException.
     */
    public SessionHolder sessionHolder;

    public EventDispatcher(byte action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Both fields are copied to locals once, so the branch works on the values seen at entry.
        byte action = this.action;
        SessionHolder callback = this.sessionHolder;

        // Action 0 sends flag 1011, 1 sends 1031, 2 sends 1010, 3 sends 1032, 4 sends 1029, 5
        // sends 1008, 6 sends 1012, 7 sends 1007, 8 sends 1014, and any other value sends 1009.
        // Actions 1, 4, 5, 6 and 7 pass an EventAction; the rest pass a Logger.
        switch (action) {
            case 0: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                // The time comes from generateReadingEventTime, that is the notifier's tertiary
                // period, not its current one.
                EventTime eventTime = notifier.generateReadingEventTime();
                Logger logger = new Logger((byte) 13);
                // Keeps the callback object's construction writes ordered before it is handed to
                // sendEvent and on to listeners.
                VarHandle.storeStoreFence();
                // sendEvent records the time under this flag, replacing any earlier entry for it,
                // then notifies listeners.
                notifier.sendEvent(eventTime, 1011, logger);
                return;
            }
            case 1: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                EventAction eventAction = new EventAction((byte) 9);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1031, eventAction);
                return;
            }
            case 2: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                Logger logger = new Logger((byte) 15);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1010, logger);
                return;
            }
            case 3: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                Logger logger = new Logger((byte) 16);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1032, logger);
                return;
            }
            case 4: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                EventAction eventAction = new EventAction((byte) 22);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1029, eventAction);
                return;
            }
            case 5: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                EventAction eventAction = new EventAction((byte) 13);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1008, eventAction);
                return;
            }
            case 6: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                EventAction eventAction = new EventAction((byte) 4);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1012, eventAction);
                return;
            }
            case 7: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                Player player = component.player;
                PlaybackEventNotifier notifier = player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                EventAction eventAction = new EventAction((byte) 26);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1007, eventAction);
                return;
            }
            case 8: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                PlaybackEventNotifier notifier = component.player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                Logger logger = new Logger((byte) 12);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1014, logger);
                return;
            }
            // Any action outside 0 to 8, such as 9 or -1, ends here and sends flag 1009 with a
            // Logger.
            default: {
                PlayerComponent component = callback.component;
                String tag = AudioFormatUtils.TAG;
                Player player = component.player;
                PlaybackEventNotifier notifier = player.notifier;
                EventTime eventTime = notifier.generateReadingEventTime();
                Logger logger = new Logger((byte) 8);
                VarHandle.storeStoreFence();
                notifier.sendEvent(eventTime, 1009, logger);
                return;
            }
        }
    }
}
