// Stand-in for SwipeRevealLayout (not served by any registry here): only the members this app calls.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/** Keeps each item's open/closed state across view recycling, keyed by the item id given to bind. */
public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<String, Boolean>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<String, SwipeRevealLayout>();
    private boolean openOnlyOne;

    public void setOneOpenOnly(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.binder = null;
        Boolean open = openStates.get(id);
        if (open != null && open) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.binder = this;
    }

    void onOpenedChanged(SwipeRevealLayout swipeLayout, boolean open) {
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (entry.getValue() == swipeLayout) {
                openStates.put(entry.getKey(), open);
            } else if (open && openOnlyOne) {
                openStates.put(entry.getKey(), false);
                entry.getValue().close(true);
            }
        }
    }
}
