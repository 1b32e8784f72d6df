/*
 * At start, sends three requests through NetService, each with the uid and cellphone of App's user
 * entity: the invite summary, the award list and the invited friends. The results fill a text view
 * and two plain string lists. The award beans are kept beside the adapter's strings so a tapped
 * row maps back to its award. Taking an award calls the server and, on success, reloads the
 * summary and the awards, since both gold and award states change; friends are not reloaded. Each
 * failure shows the server message as a toast.
 */
package com.tortenex.gamecenter.view.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.InviteAwardsBean;
import com.tortenex.gamecenter.bean.InvitedFriendsBean;
import com.tortenex.gamecenter.bean.NewInviteBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友: the invite summary with its share link, the invite awards (a reached one is taken by
 * tapping it) and the friends invited so far.
 */
public class NewInviteActivity extends CommonToolbarActivity {

    private TextView inviteNumText;
    private ArrayAdapter<String> awardAdapter;
    private ArrayAdapter<String> friendAdapter;
    /**
     * Holds the award beans in the same order as awardAdapter's rows, so one list position indexes
     * both.
     */
    private final List<InviteAwardsBean.AwardBean> awards = new ArrayList<>();
    /**
     * Null until the summary loads, so the share button does nothing until then.
     */
    private NewInviteBean invite;

    public static Intent newIntent(Context context) {
        return new Intent(context, NewInviteActivity.class);
    }

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_invite;
    }

    @Override
    protected void initData() {
        // Views and adapters are set up before the loads, because the callbacks write into them.
        inviteNumText = (TextView) findViewById(R.id.tv_invite_num);
        awardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        friendAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView awardList = (ListView) findViewById(R.id.lv_awards);
        awardList.setAdapter(awardAdapter);
        ((ListView) findViewById(R.id.lv_friends)).setAdapter(friendAdapter);
        awardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an award whose status is 1 (reached, not yet taken) can be taken.
                if (awards.get(position).getStatus() == 1) takeAward(awards.get(position).getId());
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invite != null) {
                    startActivity(Share2Activity.createIntent(NewInviteActivity.this, invite.getShare_title(),
                            invite.getShare_content(), invite.getShare_icon(), invite.getShare_url()));
                }
            }
        });
        loadInvite();
        loadAwards();
        loadFriends();
    }

    /**
     * Read anew for each request, so a change to the user entity is picked up on the next call.
     */
    private String uid() {
        return App.getUserEntity().getUid();
    }

    private String cellphone() {
        return App.getUserEntity().getCellphone();
    }

    private void loadInvite() {
        NetService.getInstance(this).getNewInvite(uid(), cellphone(), new ResponseCallBack<NewInviteBean>() {
            @Override
            public boolean isAlive() {
                // Reports the activity's inherited alive flag to NetService for this request.
                return alive;
            }

            @Override
            public void onSuccess(int code, NewInviteBean data) {
                invite = data;
                // For invite_num 3 and gold 30, the text reads 已邀请3人，已获得30金币.
                inviteNumText.setText("已邀请" + data.getInvite_num() + "人，已获得" + data.getGold() + "金币");
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(NewInviteActivity.this, msg);
            }
        });
    }

    private void loadAwards() {
        NetService.getInstance(this).getInviteAwards(uid(), cellphone(), new ResponseCallBack<InviteAwardsBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, InviteAwardsBean data) {
                // Both lists are cleared together and refilled in one loop, so their positions
                // stay aligned. A null list leaves both empty.
                awards.clear();
                awardAdapter.clear();
                if (data.getList() != null) awards.addAll(data.getList());
                for (InviteAwardsBean.AwardBean award : awards) {
                    // Status 2 shows as claimed, 1 as tap to claim, and anything else as not
                    // reached. For example, a status-1 award titled A worth 50 gold shows as A
                    // 50金币  点击领取.
                    String state = award.getStatus() == 2 ? "已领取" : award.getStatus() == 1 ? "点击领取" : "未达成";
                    awardAdapter.add(award.getTitle() + "  " + award.getGold() + "金币  " + state);
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(NewInviteActivity.this, msg);
            }
        });
    }

    /**
     * Reached only from the list click, for status-1 awards. The award id goes to the server along
     * with the user's uid and cellphone.
     */
    private void takeAward(String awardId) {
        NetService.getInstance(this).getAward(uid(), cellphone(), awardId, new ResponseCallBack() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, Object data) {
                // The response data is not used; the reloads below bring in the new state.
                ToastUtil.show(NewInviteActivity.this, "领取成功");
                loadInvite();
                loadAwards();
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(NewInviteActivity.this, msg);
            }
        });
    }

    private void loadFriends() {
        NetService.getInstance(this).getInvitedFriends(uid(), cellphone(), new ResponseCallBack<InvitedFriendsBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, InvitedFriendsBean data) {
                friendAdapter.clear();
                // A null list leaves the friends list empty after the clear above.
                if (data.getList() == null) return;
                for (InvitedFriendsBean.FriendBean friend : data.getList()) {
                    // Each row is the friend's nickname and time, separated by two spaces.
                    friendAdapter.add(friend.getUsernick() + "  " + friend.getTime());
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(NewInviteActivity.this, msg);
            }
        });
    }
}
