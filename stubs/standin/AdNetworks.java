// Stand-in control shared by the ad-network stand-ins (Pangle, Kuaishou, GDT, Meishu, Octopus): start outcomes, the fill table, loss/win notices.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts succeed unless a test's own call sets a failure (or a start that never answers). A load
 * for a slot id answers from the fill table: an eCPM (which a test may write with a fraction), or an
 * error code and message (or, where a test asks, no ad or a failed render); a slot with no entry
 * answers the SDK's own error callback. Stand-ins answer on the main looper ({@link #post}).
 */
public final class AdNetworks {
    public static final String PANGLE = "pangle";
    public static final String KUAISHOU = "kuaishou";
    public static final String GDT = "gdt";
    public static final String MEISHU = "meishu";
    public static final String OCTOPUS = "octopus";

    /** One fill-table entry: an eCPM, or an error code and message. */
    public static final class Fill {
        public final int ecpm;
        public final int code;
        public final String message;

        Fill(int ecpm, int code, String message) {
            this.ecpm = ecpm;
            this.code = code;
            this.message = message;
        }

        public boolean isError() {
            return message != null;
        }
    }

    /** A loss or win notice an SDK got: the slot, the price it names and what else came with it. */
    public static final class Notice {
        public final String network;
        public final String slotId;
        public final boolean win;
        public final int price;
        public final String detail;

        public Notice(String network, String slotId, boolean win, int price, String detail) {
            this.network = network;
            this.slotId = slotId;
            this.win = win;
            this.price = price;
            this.detail = detail;
        }

        @Override
        public String toString() {
            return network + " " + slotId + (win ? " win " : " loss ") + price + " " + detail;
        }
    }

    private static final Fill SILENT = new Fill(0, 0, null);
    private static final Map<String, Fill> startOutcomes = new ConcurrentHashMap<>();
    private static final Map<String, Fill> fills = new ConcurrentHashMap<>();
    private static final Map<String, String> priceTexts = new ConcurrentHashMap<>();
    private static final Set<String> empty = ConcurrentHashMap.newKeySet();
    private static final Map<String, Fill> renderErrors = new ConcurrentHashMap<>();
    private static final List<String> starts = new ArrayList<>();
    private static final List<Notice> notices = new ArrayList<>();

    private AdNetworks() {
    }

    /** The network's start reports this failure. */
    public static void setStartError(String network, int code, String message) {
        startOutcomes.put(network, new Fill(0, code, message));
    }

    /** The network's start never answers. */
    public static void setStartSilent(String network) {
        startOutcomes.put(network, SILENT);
    }

    /** Records a start of the network with the app id it got (a start that gives no result). */
    public static void start(String network, String appId) {
        synchronized (starts) {
            starts.add(network + " " + appId);
        }
    }

    /**
     * Records a start and answers it on the main looper: started, or failed with the failure a
     * test set; a start set silent gets no answer.
     */
    public static void start(String network, String appId, Runnable started, AdShows.Failed failed) {
        start(network, appId);
        Fill outcome = startOutcomes.get(network);
        if (outcome == null) {
            post(started);
        } else if (outcome != SILENT) {
            post(() -> failed.failed(outcome.code, outcome.message));
        }
    }

    /** The starts so far, each as "network appId", in order. */
    public static List<String> starts() {
        synchronized (starts) {
            return new ArrayList<>(starts);
        }
    }

    public static void setFill(String slotId, int ecpm) {
        fills.put(slotId, new Fill(ecpm, 0, null));
        priceTexts.remove(slotId);
        empty.remove(slotId);
    }

    /** Fills the slot with an eCPM as text, such as "12.5"; SDKs that give an int give its whole part. */
    public static void setFill(String slotId, String ecpm) {
        setFill(slotId, (int) Double.parseDouble(ecpm));
        priceTexts.put(slotId, ecpm);
    }

    /** The slot's load finishes with no ad: a null ad or an empty list. */
    public static void setEmpty(String slotId) {
        setFill(slotId, 0);
        empty.add(slotId);
    }

    public static void setError(String slotId, int code, String message) {
        fills.put(slotId, new Fill(0, code, message));
        priceTexts.remove(slotId);
        empty.remove(slotId);
    }

    /** The slot's eCPM as text, for SDKs that give it so. */
    public static String priceText(String slotId, int ecpm) {
        return priceTexts.getOrDefault(slotId, String.valueOf(ecpm));
    }

    public static boolean isEmpty(String slotId) {
        return slotId != null && empty.contains(slotId);
    }

    /** The slot's ad loads but its render fails with this error. */
    public static void setRenderError(String slotId, int code, String message) {
        setFill(slotId, 0);
        renderErrors.put(slotId, new Fill(0, code, message));
    }

    /** The slot's render error, or null. */
    public static Fill renderError(String slotId) {
        return slotId == null ? null : renderErrors.get(slotId);
    }

    /** The slot's entry, or null: then the SDK's own error callback answers. */
    public static Fill fill(String slotId) {
        return slotId == null ? null : fills.get(slotId);
    }

    public static void notice(Notice notice) {
        synchronized (notices) {
            notices.add(notice);
        }
    }

    public static List<Notice> notices() {
        synchronized (notices) {
            return new ArrayList<>(notices);
        }
    }

    /** Runs the answer on the main looper. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Back to the defaults: starts succeed, no fills, nothing recorded. */
    public static void reset() {
        startOutcomes.clear();
        fills.clear();
        priceTexts.clear();
        empty.clear();
        renderErrors.clear();
        synchronized (starts) {
            starts.clear();
        }
        synchronized (notices) {
            notices.clear();
        }
    }
}
