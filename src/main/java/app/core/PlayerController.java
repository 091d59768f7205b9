package app.core;

import android.content.Context;

import collect.RawSource;
import log.LogTree;
import logging.LogHolder;
import player.PlayerImpl;
import text.TextGroup;

public final class PlayerController {
    public PlayerImpl player;
    public String pendingId;
    public final Context context;

    public PlayerController(Context context) {
        this.context = context;
    }

    /**
     * Stops and releases the player, then clears player and pendingId. Any exception is logged and
     * swallowed; if one is thrown first, the fields stay set.
     */
    public final void release() {
        try {
            LogTree tree = LogHolder.tree;
            LogTree.debug();
            PlayerImpl player = this.player;
            if (player != null) {
                player.verifyThread();
                player.stop(null);
                Object emptyText = TextGroup.EMPTY;
                RawSource emptySource = RawSource.EMPTY;
                long position = player.state.position;
                // Replaces the shown text with an empty group after stopping.
                player.currentText = new TextGroup(emptySource);
            }
            PlayerImpl player2 = this.player;
            if (player2 != null) {
                player2.release();
            }
            // Cleared only after release succeeds.
            this.player = null;
            this.pendingId = null;
            LogTree.debug();
        } catch (final Exception e) {
            LogTree tree = LogHolder.tree;
            e.getMessage();
            LogTree.error();
        }
    }
}
