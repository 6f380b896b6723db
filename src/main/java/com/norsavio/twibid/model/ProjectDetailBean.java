/*
 * Serializable record of one project's details in which every scalar is a String, including dates,
 * status, flags and codes. No parsing, formatting or range checks happen here, so any format is
 * whatever the caller set. Fields are written and read only through plain getter and setter pairs
 * that store the given value as is. Related projects nest as a list of this same type, so one
 * instance can hold a tree of full project records, and serializing it writes every nested record
 * too.
 */
package com.norsavio.twibid.model;

import java.io.Serializable;
import java.util.List;

public class ProjectDetailBean implements Serializable {

	/**
	 * Serial version fixed at 1; keep it unchanged while the field layout stays compatible, or
	 * previously serialized records can no longer be read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both id and projectId exist as separate strings; nothing here keeps them equal, so set each
	 * one that readers use.
	 */
	private String id;
	private String annoType;
	private String bidFile;
	private String bidType;
	private String companyId;
	private String costSytle;
	private String crawlTask;
	private String editStatus;
	private String fileName2Store;
	private String filePath2Store;
	private String filename;
	private String filepath;
	private String fundSource;
	private String industryType;
	private String informationType;
	private String mainSite;
	private String mainSiteName;
	private String newsType;
	private String openBank;
	private String openBankNo;
	private String projectArea;
	/**
	 * Dates are plain strings, so comparing or sorting them relies on whatever text format the
	 * source supplies; this class never parses them.
	 */
	private String projectCloseDate;
	private String projectCode;
	private String projectNameRelate;
	private String projectTypeName;
	private String projectUrl;
	/**
	 * Stored as given; this class does not derive it from projectUrl, so updating one does not
	 * update the other.
	 */
	private String projectUrlMD5;
	private String publishdate;
	private String replyEndDate;
	private String resourceLogo;
	private String title;
	/**
	 * logo and resourceLogo are independent fields with no fallback between them.
	 */
	private String logo;
	private String time;
	/**
	 * projectName and projectNameRelate are separate strings; setting one leaves the other as it
	 * was.
	 */
	private String projectName;// 项目名称
	private String projectId;// 项目ID
	private String projectType;// 项目类型
	private String bidder;// 采购人
	private String orgCompany;// 采购单位(招标机构)
	private String projectNo;// 项目编号
	private String projectIntro;// 项目简介
	private String bidProxyAddress;// 招标代理机构地址
	private String linkMan;// 采购联系人
	private String telephone;// 联系电话
	private String fax;// 传真
	private String email;// 电子邮箱
	private String fileBuyStartDate;// 标书费用出售起始时间
	private String fileBuyEndDate;// 标书费用出售结束时间
	private String projectOpenDate;// 标书开启时间
	private String projectStatus;// 项目状态
	/**
	 * Unlike the generic data slot in BaseBean, this one is typed as a String.
	 */
	private String data;// 采购信息来源

	/**
	 * Kept as a String rather than a boolean, so callers must compare its text; an unset value is
	 * null.
	 */
	private String isHC;// 是否有化工的意见征集

	/**
	 * Each related project is a full ProjectDetailBean, so related records can carry their own
	 * related lists; the inner RelationProject type is not what this list holds.
	 */
	private List<ProjectDetailBean> relationProject;

	public String getLogo() {
		return logo;
	}

	/**
	 * Accepts null or empty strings, so readers must handle either.
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getAnnoType() {
		return annoType;
	}

	public void setAnnoType(String annoType) {
		this.annoType = annoType;
	}

	public String getBidFile() {
		return bidFile;
	}

	public void setBidFile(String bidFile) {
		this.bidFile = bidFile;
	}

	public String getBidType() {
		return bidType;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCostSytle() {
		return costSytle;
	}

	/**
	 * Field and accessors keep the spelling costSytle, so property names derived from the
	 * accessors use that spelling.
	 */
	public void setCostSytle(String costSytle) {
		this.costSytle = costSytle;
	}

	public String getCrawlTask() {
		return crawlTask;
	}

	public void setCrawlTask(String crawlTask) {
		this.crawlTask = crawlTask;
	}

	public String getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(String editStatus) {
		this.editStatus = editStatus;
	}

	public String getFileName2Store() {
		return fileName2Store;
	}

	public void setFileName2Store(String fileName2Store) {
		this.fileName2Store = fileName2Store;
	}

	public String getFilePath2Store() {
		return filePath2Store;
	}

	public void setFilePath2Store(String filePath2Store) {
		this.filePath2Store = filePath2Store;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getFundSource() {
		return fundSource;
	}

	public void setFundSource(String fundSource) {
		this.fundSource = fundSource;
	}

	public String getIndustryType() {
		return industryType;
	}

	public void setIndustryType(String industryType) {
		this.industryType = industryType;
	}

	public String getInformationType() {
		return informationType;
	}

	public void setInformationType(String informationType) {
		this.informationType = informationType;
	}

	public String getMainSite() {
		return mainSite;
	}

	public void setMainSite(String mainSite) {
		this.mainSite = mainSite;
	}

	public String getMainSiteName() {
		return mainSiteName;
	}

	public void setMainSiteName(String mainSiteName) {
		this.mainSiteName = mainSiteName;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getOpenBank() {
		return openBank;
	}

	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}

	public String getOpenBankNo() {
		return openBankNo;
	}

	public void setOpenBankNo(String openBankNo) {
		this.openBankNo = openBankNo;
	}

	public String getProjectArea() {
		return projectArea;
	}

	public void setProjectArea(String projectArea) {
		this.projectArea = projectArea;
	}

	public String getProjectCloseDate() {
		return projectCloseDate;
	}

	public void setProjectCloseDate(String projectCloseDate) {
		this.projectCloseDate = projectCloseDate;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectNameRelate() {
		return projectNameRelate;
	}

	public void setProjectNameRelate(String projectNameRelate) {
		this.projectNameRelate = projectNameRelate;
	}

	public String getProjectTypeName() {
		return projectTypeName;
	}

	public void setProjectTypeName(String projectTypeName) {
		this.projectTypeName = projectTypeName;
	}

	public String getProjectUrl() {
		return projectUrl;
	}

	public void setProjectUrl(String projectUrl) {
		this.projectUrl = projectUrl;
	}

	public String getProjectUrlMD5() {
		return projectUrlMD5;
	}

	public void setProjectUrlMD5(String projectUrlMD5) {
		this.projectUrlMD5 = projectUrlMD5;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public String getReplyEndDate() {
		return replyEndDate;
	}

	public void setReplyEndDate(String replyEndDate) {
		this.replyEndDate = replyEndDate;
	}

	public String getResourceLogo() {
		return resourceLogo;
	}

	public void setResourceLogo(String resourceLogo) {
		this.resourceLogo = resourceLogo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Static, so bean introspection does not treat it as an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getId() {
		return id;
	}

	/**
	 * Stores the id as given, null included; projectId is left untouched.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBidder() {
		return bidder;
	}

	public void setBidder(String bidder) {
		this.bidder = bidder;
	}

	public String getOrgCompany() {
		return orgCompany;
	}

	public void setOrgCompany(String orgCompany) {
		this.orgCompany = orgCompany;
	}

	public String getProjectNo() {
		return projectNo;
	}

	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}

	public String getBidProxyAddress() {
		return bidProxyAddress;
	}

	public void setBidProxyAddress(String bidProxyAddress) {
		this.bidProxyAddress = bidProxyAddress;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFileBuyStartDate() {
		return fileBuyStartDate;
	}

	public void setFileBuyStartDate(String fileBuyStartDate) {
		this.fileBuyStartDate = fileBuyStartDate;
	}

	public String getFileBuyEndDate() {
		return fileBuyEndDate;
	}

	public void setFileBuyEndDate(String fileBuyEndDate) {
		this.fileBuyEndDate = fileBuyEndDate;
	}

	public String getProjectStatus() {
		return projectStatus;
	}

	/**
	 * Status is free text; no set of allowed values is enforced here, so any ordering of status
	 * changes is up to the caller.
	 */
	public void setProjectStatus(String projectStatus) {
		this.projectStatus = projectStatus;
	}

	public String getProjectOpenDate() {
		return projectOpenDate;
	}

	/**
	 * The open date is not compared against the file purchase dates, so an open date earlier than
	 * fileBuyEndDate is accepted.
	 */
	public void setProjectOpenDate(String projectOpenDate) {
		this.projectOpenDate = projectOpenDate;
	}

	public String getProjectIntro() {
		return projectIntro;
	}

	public void setProjectIntro(String projectIntro) {
		this.projectIntro = projectIntro;
	}

	public String getData() {
		return data;
	}

	/**
	 * Stores the source text directly, with no null check or trimming.
	 */
	public void setData(String data) {
		this.data = data;
	}

	public String getIsHC() {
		return isHC;
	}

	/**
	 * Any text is accepted and comes back unchanged from getIsHC.
	 */
	public void setIsHC(String isHC) {
		this.isHC = isHC;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this record's
	 * related projects; it is null until set.
	 */
	public List<ProjectDetailBean> getRelationProject() {
		return relationProject;
	}

	/**
	 * Keeps the caller's list reference, so later edits the caller makes to that list show up here
	 * too.
	 */
	public void setRelationProject(List<ProjectDetailBean> relationProject) {
		this.relationProject = relationProject;
	}

	/**
	 * Non-static inner class: creating one needs an enclosing ProjectDetailBean (outer.new
	 * RelationProject()), each instance holds a hidden reference to that outer record, and it does
	 * not itself implement Serializable.
	 */
	public class RelationProject {
		private String projectId;
		private String projectName;

		/**
		 * Holds only an id and a name, a lighter shape than the full records kept in
		 * relationProject.
		 */
		public String getProjectId() {
			return projectId;
		}

		public void setProjectId(String projectId) {
			this.projectId = projectId;
		}

		public String getProjectName() {
			return projectName;
		}

		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}
	}

}
