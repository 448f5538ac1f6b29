/*
 * Sets the shared AppConfig.rewardEarned flag when a rewarded ad grants its reward, and other code
 * reads and clears that flag. A listener built with any kind other than 1 ignores the grant, and
 * the callback never touches the reward item or owner.
 */
package rewards;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdManager;
import ads.AppConfig;

/** Kind 1: a rewarded ad granted its reward. */
public final class UserEarnedRewardListener implements OnUserEarnedRewardListener {
    public final AdManager owner;
    public final int kind;

    public UserEarnedRewardListener(AdManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (kind == 1) {
            AppConfig.rewardEarned = true;
        }
    }
}
