/*
 * Extended profile of one user: identity and IM data, account settings, points and today's
 * figures, plus a to-many list of UserProfitEntity rows. The list is tied to this entity by
 * idInUserTable, not by id: getUserProfits loads it lazily through the DaoSession that
 * __setDaoSession must have supplied, and setUserProfits rewrites the matching tb_user_profit
 * rows. The other fields are plain values with no checks, filled through the long constructor or
 * the setters.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import com.selrero.groupbuy.model.dbdao.gen.DaoSession;
import com.selrero.groupbuy.model.dbdao.gen.UserProfitEntityDao;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * 用户扩展信息（tb_user_info_ex），idInUserTable 关联 tb_user_info 的 id
 */
public class UserInfoExEntity {

    /**
     * Own row id, distinct from idInUserTable, which is the key both profit methods use.
     */
    private Long id;
    /**
     * 用户表（tb_user_info）中的id
     */
    private Long idInUserTable;
    /**
     * 云信账号
     */
    private String imId;
    private String key;
    private String headimg;
    private String nickname;
    private String realname;
    private String sex;
    private String sign;
    /**
     * 实名认证状态
     */
    private String attestation;
    private String autonym;
    /**
     * "1"：已设置支付密码
     */
    private String pay_code;
    private String PID;
    private String type;
    private String industryid;
    private String cityid;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long integral;
    private String sysMsg;
    private String userMsg;
    /**
     * 是否显示金额
     */
    private boolean isShowMoney;
    /**
     * 昨日收益
     */
    private String yesterdayProfit;
    /**
     * 今日收入
     */
    private String todayIncome;
    /**
     * 今日订单数
     */
    private String todayOrder;
    /**
     * 今日评价数
     */
    private String todayComment;
    /**
     * 用户的各项收益，按 idInUserTable 关联 tb_user_profit
     */
    private List<UserProfitEntity> userProfits;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Takes every persisted field in declaration order; userProfits and daoSession stay null until
     * __setDaoSession supplies a session and getUserProfits loads the list.
     */
    public UserInfoExEntity(Long id, Long idInUserTable, String imId, String key, String headimg, String nickname, String realname, String sex, String sign, String attestation, String autonym, String pay_code, String PID, String type, String industryid, String cityid, long integral, String sysMsg, String userMsg, boolean isShowMoney, String yesterdayProfit, String todayIncome, String todayOrder, String todayComment) {
        this.id = id;
        this.idInUserTable = idInUserTable;
        this.imId = imId;
        this.key = key;
        this.headimg = headimg;
        this.nickname = nickname;
        this.realname = realname;
        this.sex = sex;
        this.sign = sign;
        this.attestation = attestation;
        this.autonym = autonym;
        this.pay_code = pay_code;
        this.PID = PID;
        this.type = type;
        this.industryid = industryid;
        this.cityid = cityid;
        this.integral = integral;
        this.sysMsg = sysMsg;
        this.userMsg = userMsg;
        this.isShowMoney = isShowMoney;
        this.yesterdayProfit = yesterdayProfit;
        this.todayIncome = todayIncome;
        this.todayOrder = todayOrder;
        this.todayComment = todayComment;
    }

    public UserInfoExEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdInUserTable() {
        return this.idInUserTable;
    }

    public void setIdInUserTable(Long idInUserTable) {
        this.idInUserTable = idInUserTable;
    }

    public String getImId() {
        return this.imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAttestation() {
        return this.attestation;
    }

    public void setAttestation(String attestation) {
        this.attestation = attestation;
    }

    public String getAutonym() {
        return this.autonym;
    }

    public void setAutonym(String autonym) {
        this.autonym = autonym;
    }

    public String getPay_code() {
        return this.pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getPID() {
        return this.PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndustryid() {
        return this.industryid;
    }

    public void setIndustryid(String industryid) {
        this.industryid = industryid;
    }

    public String getCityid() {
        return this.cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public long getIntegral() {
        return this.integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public String getSysMsg() {
        return this.sysMsg;
    }

    public void setSysMsg(String sysMsg) {
        this.sysMsg = sysMsg;
    }

    public String getUserMsg() {
        return this.userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    public boolean getIsShowMoney() {
        return this.isShowMoney;
    }

    public void setIsShowMoney(boolean isShowMoney) {
        this.isShowMoney = isShowMoney;
    }

    public String getYesterdayProfit() {
        return this.yesterdayProfit;
    }

    public void setYesterdayProfit(String yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    public String getTodayIncome() {
        return this.todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getTodayOrder() {
        return this.todayOrder;
    }

    public void setTodayOrder(String todayOrder) {
        this.todayOrder = todayOrder;
    }

    public String getTodayComment() {
        return this.todayComment;
    }

    public void setTodayComment(String todayComment) {
        this.todayComment = todayComment;
    }

    /**
     * 是否已设置支付密码
     */
    public boolean isSetPayPwd() {
        // Comparing from the literal side returns false for a null pay_code instead of throwing;
        // any value other than exactly "1", such as "0", also gives false.
        return "1".equals(pay_code);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<UserProfitEntity> getUserProfits() {
        // Only a null field triggers the query; once set, by a load or by setUserProfits, the same
        // list is returned without touching the database.
        if (userProfits == null) {
            final DaoSession daoSession = this.daoSession;
            // Without a session there is nothing to query, so a detached entity fails with
            // DaoException instead of returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserProfitEntityDao targetDao = daoSession.getUserProfitEntityDao();
            // The query runs outside the lock and filters by idInUserTable, the same key
            // setUserProfits writes into each profit.
            List<UserProfitEntity> userProfitsNew = targetDao._queryUserInfoExEntity_UserProfits(idInUserTable);
            // Two threads may both query, but the re-check inside the lock keeps the first result
            // and drops the other, so every caller sees one list.
            synchronized (this) {
                if (userProfits == null) {
                    userProfits = userProfitsNew;
                }
            }
        }
        return userProfits;
    }

    /**
     * 替换该用户的收益，已关联数据库时同时写入 tb_user_profit
     */
    public void setUserProfits(List<UserProfitEntity> userProfits) {
        // The given list itself is kept, so later changes to it show through getUserProfits; with
        // no session or no idInUserTable this assignment is all that happens.
        this.userProfits = userProfits;
        if (daoSession != null && idInUserTable != null) {
            UserProfitEntityDao targetDao = daoSession.getUserProfitEntityDao();
            // Deletes every stored profit row whose userId equals idInUserTable before inserting,
            // so profits missing from the new list are gone afterwards; the deleted rows are not
            // detached from the session's cache.
            targetDao.queryBuilder().where(UserProfitEntityDao.Properties.UserId.eq(idInUserTable))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // A null list only clears the rows; the field is null too, so the next getUserProfits
            // queries again.
            if (userProfits != null) {
                for (UserProfitEntity profit : userProfits) {
                    // Each profit's userId is overwritten with idInUserTable so the rows match the
                    // delete above and the query in getUserProfits; with idInUserTable 42, two
                    // profits holding userId 0 are both stored with userId 42.
                    profit.setUserId(idInUserTable);
                }
                // Writes the whole list in one transaction, replacing any row that has the same
                // key.
                targetDao.insertOrReplaceInTx(userProfits);
            }
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Must run before getUserProfits, or that call throws; setUserProfits writes to the
        // database only when a session is present.
        this.daoSession = daoSession;
    }
}
