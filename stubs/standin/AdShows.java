// Stand-in control for the ad-network stand-ins' loads and shows: answers a load from the fill table, shows a plain View, and lets a test or the example click, finish the video, reward and close the ad shown last.
package standin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A stand-in ad is one plain {@link View}: its exposure fires when the View is first attached to a
 * window, its click on {@code performClick()}. The ad shown last also takes {@link #completeVideo},
 * {@link #reward} and {@link #close} (which removes its View).
 */
public final class AdShows {
    /** The code a stand-in SDK's error callback gets for a slot with no fill-table entry. */
    public static final int NO_FILL = 40400;
    public static final String NO_FILL_MESSAGE = "no ad for this slot";

    public interface Filled {
        void filled(int ecpm);
    }

    public interface Failed {
        void failed(int code, String message);
    }

    /** What a shown ad tells its SDK listener. */
    public abstract static class Shown {
        protected void exposed() {
        }

        protected void clicked() {
        }

        protected void videoComplete() {
        }

        protected void rewarded() {
        }

        protected void closed() {
        }
    }

    private static Shown shown;
    private static View shownView;

    private AdShows() {
    }

    /** Answers a load on the main looper from the slot's fill-table entry. */
    public static void load(String slotId, Filled filled, Failed failed) {
        AdNetworks.Fill fill = AdNetworks.fill(slotId);
        AdNetworks.post(() -> {
            if (fill == null) {
                failed.failed(NO_FILL, NO_FILL_MESSAGE);
            } else if (fill.isError()) {
                failed.failed(fill.code, fill.message);
            } else {
                filled.filled(fill.ecpm);
            }
        });
    }

    /** A new plain View standing for the ad. */
    public static View view(Context context, Shown ad) {
        return wire(new View(context), ad);
    }

    /** Makes the given View stand for the ad. */
    public static View wire(View view, Shown ad) {
        view.setOnClickListener(v -> ad.clicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean exposed;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (exposed) return;
                exposed = true;
                shown = ad;
                shownView = v;
                ad.exposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Shows the ad in the container. */
    public static void show(ViewGroup container, Shown ad) {
        container.addView(view(container.getContext(), ad));
    }

    /** Shows a full-screen ad over the activity's content. */
    public static void showFullScreen(Activity activity, Shown ad) {
        show(activity.findViewById(android.R.id.content), ad);
    }

    /** The View of the ad shown last, or null. */
    public static View shownView() {
        return shownView;
    }

    public static void click() {
        shownView.performClick();
    }

    public static void completeVideo() {
        shown.videoComplete();
    }

    public static void reward() {
        shown.rewarded();
    }

    public static void close() {
        if (shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shown.closed();
    }
}
