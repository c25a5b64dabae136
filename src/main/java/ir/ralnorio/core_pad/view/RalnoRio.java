package ir.ralnorio.core_pad.view;

import android.app.Activity;

/**
 * Holds one Renderer for its activity; getRenderer always returns that same instance.
 */
public class RalnoRio {

    private Renderer renderer;

    /**
     * The Renderer made here drives the layout's Renderer found by rendererId, and is the one
     * that the plugins answer through.
     */
    public RalnoRio(Activity activity, int rendererId) {
        this.renderer = new Renderer(activity, rendererId);
    }

    public Renderer getRenderer() {
        return renderer;
    }
}
