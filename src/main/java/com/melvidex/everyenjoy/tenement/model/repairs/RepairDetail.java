/*
 * Holds the full detail of one repair work order as a data bean built on EmptyResult. Almost every
 * private field has a getter and a setter that simply read and assign it. There are two
 * exceptions. getMobile masks the middle digits when isSilence is "1". getMaintainTeamWork creates
 * and stores an empty list when its field is null. Attached images sit in six lists of the nested
 * FilesBean type. Setters keep the references they are given, so a list returned by a getter is
 * the same object this bean holds, and changes to it show up here.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.StaffBean;
import com.melvidex.everyenjoy.tenement.model.UserBean;
import com.melvidex.everyenjoy.tenement.model.praise.ComplainType;

import java.util.ArrayList;
import java.util.List;

public class RepairDetail extends EmptyResult {

    /**
     * 租户操作
     */
    private String butler;
    /**
     * maintainType4 and maintainType5 join maintainType1 to maintainType3 declared further down,
     * giving five independent MaintainTypeBean slots. Each slot is null until its setter runs.
     */
    private MaintainTypeBean maintainType4;
    private MaintainTypeBean maintainType5;

    /**
     * Like every primitive field in this class, these int flags read 0 until a setter assigns
     * them. The bean only stores them and never interprets their values.
     */
    private int evaluate;
    private int isSurePrice;
    private int isPay;
    private int isCollect;
    /**
     * isValet is a String while the neighbouring is-flags are int, so it reads null rather than 0
     * when never set.
     */
    private String isValet;
    private int isInspect;


    /**
     * Evaluation entries arrive as EvaluateType objects. The list is stored and returned by
     * reference, never copied.
     */
    private List<EvaluateType> evaluateDetailList;
    /**
     * Evaluation images. This is one of the six FilesBean lists in this bean, and each of them is
     * null until assigned.
     */
    private List<FilesBean> filesEvaluate;

    private int isArrears;
    private int complainCount;
    private int state;
    /**
     * createTs is a long, while beginDate, endDate and orderTime are kept as Strings that nothing
     * here parses.
     */
    private long createTs;

    //维修人员操作
    private List<FilesBean> filesBefore;
    /**
     * filesAfter pairs with filesBefore. withFilesAfter and withFilesBefore further down are
     * separate lists of the same type, and nothing here keeps the two pairs in step.
     */
    private List<FilesBean> filesAfter;


    private int id;
    //工单内容
    private String content;
    //报修设施
    private String complain;
    private GardenBean garden;
    private UserBean user;
    //操作人员
    private StaffBean staff;
    /**
     * stateName is stored independently of state, and no code here keeps the two consistent.
     */
    private String stateName;
    /**
     * The three type levels, each a separate MaintainTypeBean reference that may be null.
     */
    private MaintainTypeBean maintainType1;
    private MaintainTypeBean maintainType2;
    private MaintainTypeBean maintainType3;
    //图片描述
    private List<FilesBean> files;
    private List<FilesBean> withFilesAfter;
    private List<FilesBean> withFilesBefore;
    private int property;//物业还是管家
    /**
     * staffId is a plain int kept apart from the staff bean above. Setting one does not update the
     * other.
     */
    private int staffId;
    private int normal;//是否紧急工单
    /**
     * Dates are held as raw Strings, with no format checks or conversion in this class.
     */
    private String beginDate;
    private String endDate;
    private String orderTime;
    private String username;
    /**
     * Holds the number exactly as set. getMobile may return a masked copy, but this field is never
     * rewritten.
     */
    private String mobile;

    private List<StaffBean> maintainCopyToStaff;
    /**
     * parentId and pneId are Strings even though id is an int, so an unset parent reads null.
     */
    private String parentId;
    private int childMaintainCount;
    private String pneId;
    private int correlationMaintainCount;
    private int complainFlag;
    private List<ComplainType> maintainOptionCode;// 报事项
    /**
     * Declared as a concrete ArrayList and left null until getMaintainTeamWork or the setter fills
     * it.
     */
    private ArrayList<RepairTeamWork> maintainTeamWork;
    private int isEagleEye;// 是否代发单
    private int isNeedSignIn;// 是否需要签到流程
    /**
     * Only the exact string "1" turns on masking in getMobile. Null or any other value leaves the
     * number untouched.
     */
    private String isSilence;// 是不是静默用户
    private int subType;
    private String quartzJobName;
    private int isThirdMaintain;
    private String linkUrl;
    private int isRequireDigitalSignature;
    private EndPerson endPerson;
    private int beginSource;// 工单来源
    private int beginId;// 若工单来源是投诉表揚，投诉表揚工单id
    /**
     * Returns the stored list itself, so edits by the caller change this bean.
     */
    public List<StaffBean> getMaintainCopyToStaff() {
        return maintainCopyToStaff;
    }

    public void setMaintainCopyToStaff(List<StaffBean> maintainCopyToStaff) {
        this.maintainCopyToStaff = maintainCopyToStaff;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getQuartzJobName() {
        return quartzJobName;
    }

    public void setQuartzJobName(String quartzJobName) {
        this.quartzJobName = quartzJobName;
    }

    public int getIsThirdMaintain() {
        return isThirdMaintain;
    }

    public void setIsThirdMaintain(int isThirdMaintain) {
        this.isThirdMaintain = isThirdMaintain;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsRequireDigitalSignature() {
        return isRequireDigitalSignature;
    }

    public void setIsRequireDigitalSignature(int isRequireDigitalSignature) {
        this.isRequireDigitalSignature = isRequireDigitalSignature;
    }

    public EndPerson getEndPerson() {
        return endPerson;
    }

    public void setEndPerson(EndPerson endPerson) {
        this.endPerson = endPerson;
    }

    public String getButler() {
        return butler;
    }

    public void setButler(String butler) {
        this.butler = butler;
    }


    public int getIsArrears() {
        return isArrears;
    }

    public void setIsArrears(int isArrears) {
        this.isArrears = isArrears;
    }

    public int getComplainCount() {
        return complainCount;
    }

    public void setComplainCount(int complainCount) {
        this.complainCount = complainCount;
    }


    /**
     * Returns the order text as stored, null when never set.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    public long getCreateTs() {
        return createTs;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsSurePrice() {
        return isSurePrice;
    }

    public void setIsSurePrice(int isSurePrice) {
        this.isSurePrice = isSurePrice;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public MaintainTypeBean getMaintainType1() {
        return maintainType1;
    }

    public void setMaintainType1(MaintainTypeBean maintainType1) {
        this.maintainType1 = maintainType1;
    }

    public MaintainTypeBean getMaintainType2() {
        return maintainType2;
    }

    public void setMaintainType2(MaintainTypeBean maintainType2) {
        this.maintainType2 = maintainType2;
    }

    public MaintainTypeBean getMaintainType3() {
        return maintainType3;
    }

    public void setMaintainType3(MaintainTypeBean maintainType3) {
        this.maintainType3 = maintainType3;
    }

    public MaintainTypeBean getMaintainType4() {
        return maintainType4;
    }

    public void setMaintainType4(MaintainTypeBean maintainType4) {
        this.maintainType4 = maintainType4;
    }

    public MaintainTypeBean getMaintainType5() {
        return maintainType5;
    }

    public void setMaintainType5(MaintainTypeBean maintainType5) {
        this.maintainType5 = maintainType5;
    }

    public String getComplain() {
        return complain;
    }

    public void setComplain(String complain) {
        this.complain = complain;
    }

    public GardenBean getGarden() {
        return garden;
    }

    public void setGarden(GardenBean garden) {
        this.garden = garden;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Description images. The caller receives the stored list, not a copy.
     */
    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public List<FilesBean> getFilesBefore() {
        return filesBefore;
    }

    public void setFilesBefore(List<FilesBean> filesBefore) {
        this.filesBefore = filesBefore;
    }

    public List<FilesBean> getFilesAfter() {
        return filesAfter;
    }

    public void setFilesAfter(List<FilesBean> filesAfter) {
        this.filesAfter = filesAfter;
    }

    public List<FilesBean> getFilesEvaluate() {
        return filesEvaluate;
    }

    public void setFilesEvaluate(List<FilesBean> filesEvaluate) {
        this.filesEvaluate = filesEvaluate;
    }

    public List<FilesBean> getWithFilesAfter() {
        return withFilesAfter;
    }

    public void setWithFilesAfter(List<FilesBean> withFilesAfter) {
        this.withFilesAfter = withFilesAfter;
    }

    public List<FilesBean> getWithFilesBefore() {
        return withFilesBefore;
    }

    public void setWithFilesBefore(List<FilesBean> withFilesBefore) {
        this.withFilesBefore = withFilesBefore;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }


    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }


    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public List<EvaluateType> getEvaluateDetailList() {
        return evaluateDetailList;
    }

    public void setEvaluateDetailList(List<EvaluateType> evaluateDetailList) {
        this.evaluateDetailList = evaluateDetailList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        // When isSilence is exactly "1", the number keeps its first three characters, gains four
        // asterisks, then continues from index 7, so "13812345678" becomes "138****5678". The
        // masked path needs a non-null mobile of at least 7 characters, since substring would
        // otherwise throw. For any other isSilence value, including null, mobile is returned as
        // stored, null included. Because the flag is read through getIsSilence on each call,
        // changing it changes later results.
        return "1".equals(this.getIsSilence()) ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    public void setMobile(String mobile) {
        // Stores the number unmasked. Masking happens only on read.
        this.mobile = mobile;
    }

    public String getIsValet() {
        return isValet;
    }

    public void setIsValet(String isValet) {
        this.isValet = isValet;
    }

    public int getIsInspect() {
        return isInspect;
    }

    public void setIsInspect(int isInspect) {
        this.isInspect = isInspect;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getChildMaintainCount() {
        return childMaintainCount;
    }

    public void setChildMaintainCount(int childMaintainCount) {
        this.childMaintainCount = childMaintainCount;
    }

    public String getPneId() {
        return pneId;
    }

    public void setPneId(String pneId) {
        this.pneId = pneId;
    }

    public int getCorrelationMaintainCount() {
        return correlationMaintainCount;
    }

    public void setCorrelationMaintainCount(int correlationMaintainCount) {
        this.correlationMaintainCount = correlationMaintainCount;
    }

    public int getComplainFlag() {
        return complainFlag;
    }

    public void setComplainFlag(int complainFlag) {
        this.complainFlag = complainFlag;
    }

    public List<ComplainType> getMaintainOptionCode() {
        return maintainOptionCode;
    }

    public void setMaintainOptionCode(List<ComplainType> maintainOptionCode) {
        this.maintainOptionCode = maintainOptionCode;
    }

    public ArrayList<RepairTeamWork> getMaintainTeamWork() {
        // A null list is replaced with a new empty ArrayList, which is stored before it is
        // returned. Callers can therefore add entries without a null check, and those entries stay
        // in this bean.
        if (null == maintainTeamWork) {
            maintainTeamWork = new ArrayList<>();
        }
        return maintainTeamWork;

    }

    public void setMaintainTeamWork(ArrayList<RepairTeamWork> maintainTeamWork) {
        // Accepts null. The next getMaintainTeamWork call then creates a fresh empty list.
        this.maintainTeamWork = maintainTeamWork;
    }

    public int getIsEagleEye() {
        return isEagleEye;
    }

    public void setIsEagleEye(int isEagleEye) {
        this.isEagleEye = isEagleEye;
    }

    public int getIsNeedSignIn() {
        return isNeedSignIn;
    }

    public void setIsNeedSignIn(int isNeedSignIn) {
        this.isNeedSignIn = isNeedSignIn;
    }

    public String getIsSilence() {
        // getMobile reads this value on every call to decide whether to mask.
        return isSilence;
    }

    public void setIsSilence(String isSilence) {
        this.isSilence = isSilence;
    }

    public int getBeginSource() {
        return beginSource;
    }

    public void setBeginSource(int beginSource) {
        this.beginSource = beginSource;
    }

    public int getBeginId() {
        return beginId;
    }

    public void setBeginId(int beginId) {
        this.beginId = beginId;
    }

    /**
     * Static nested record for one attached file, with an id, an int type code, a createTime
     * string, a maintainId and a uri. It has no behaviour beyond accessors. All six file lists of
     * RepairDetail hold this type.
     */
    public static class FilesBean {
        /**
         * type is a plain int code that nothing in this class interprets.
         */
        private int type;
        private int id;
        private String createTime;
        private int maintainId;
        private String uri;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getMaintainId() {
            return maintainId;
        }

        public void setMaintainId(int maintainId) {
            this.maintainId = maintainId;
        }

        /**
         * Returns the uri string as stored, with no resolution or validation.
         */
        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

}
