// Stand-in for androidx.media3-ui's PlayerView (not served here): a plain view that holds its player and
// settings; it draws no video. Like the real one, it shows its player's subtitle cues in its SubtitleView.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;

public class PlayerView extends FrameLayout {
    private Player player;
    private int resizeMode;
    private boolean useController = true;
    private boolean resumed;
    private final SubtitleView subtitleView;
    private final Player.Listener cueListener = new Player.Listener() {
        @Override
        public void onCues(CueGroup cueGroup) {
            subtitleView.setCues(cueGroup.cues);
        }
    };

    public PlayerView(Context context) {
        super(context);
        subtitleView = new SubtitleView(context);
        addView(subtitleView);
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Unlike media3, there is no main-thread check and no early return when the same player is
        // set again.
        if (this.player != null) this.player.removeListener(cueListener);
        this.player = player;
        if (player != null) {
            player.addListener(cueListener);
            subtitleView.setCues(player.getCurrentCues().cues);
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
