package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * All fields here, age included, are kept as raw strings. authentic is a single String, while
 * BiaoDetail binds the same key as a list.
 */
public class BiaoDetailBean implements Serializable {

  @JsonField(name = "income")
  public String income;//收入  
  @JsonField(name = "gender")
  public String gender;//性别   [male, female]  
  @JsonField(name = "marriage")
  public String marriage;//婚姻   
  @JsonField(name = "borrowerName")
  public String borrowerName;//借款人姓名  
  @JsonField(name = "advantage")
  public String advantage;//财务信用优势  
  @JsonField(name = "id")
  public String id;//id  
  @JsonField(name = "educ")
  public String educ;//学历  
  @JsonField(name = "age")
  public String age;//年龄  
  @JsonField(name = "riskAnalysis")
  public String riskAnalysis;//风控信息  
  @JsonField(name = "description")
  public String description;//借款描述  
  /**
   * The codes listed are the same as textsvalue in BiaoDetail, in the same order.
   */
  @JsonField(name = "authentic")
  public String authentic;//借款认证情况   [fieldcer, realname,bankwater,creditreport,taxregcer,deptcode,landcer, bankopencer,houseprop,vehiclecer, certification,socialcer,bankcardcertific, facecertific,bigdatacertific, artificalcertific]
//fieldcer 实地认证  
//realname 实名认证  
//bankwater 银行流水  
//creditreport 征信报告  
//taxregcer 税务登记证  
//deptcode 组织机构代码  
//landcer 土地证  
//bankopencer 银行开户许可证  
//houseprop 房产认证  
//vehiclecer 车辆认证  
//certification 学历认证  
//socialcer 社会关系认证  
//bankcardcertific 银行卡认证  
//facecertific 人脸认证  
//bigdatacertific 大数据风控  
//artificalcertific 人工审核  

  public BiaoDetailBean() {}

  /**
   * Parameters follow declaration order. All are Strings, so the compiler does not catch two of
   * them being swapped.
   */
  public BiaoDetailBean(String income, String gender, String marriage,String borrowerName, String advantage, String id, String educ, String age, String riskAnalysis,String description, String authentic) {
    this.income = income;
    this.gender = gender;
    this.marriage = marriage;
    this.borrowerName = borrowerName;
    this.advantage = advantage;
    this.id = id;
    this.educ = educ;
    this.age = age;
    this.riskAnalysis = riskAnalysis;
    this.description = description;
    this.authentic = authentic;
  }

  /**
   * Labeled text for logging; unset fields print as "null".
   */
  @Override
  public String toString() {
    String ownJsonStr = "income = "+income+", gender = "+gender+", marriage = "+marriage+", borrowerName = "+borrowerName+", advantage = "+advantage+", id = "+id+", educ = "+educ+", age = "+age+", riskAnalysis = "+riskAnalysis+", description = "+description+", authentic = "+authentic;
    ownJsonStr = "BiaoDetailBean ["+ownJsonStr+"]";
    return ownJsonStr; 
  }
}
