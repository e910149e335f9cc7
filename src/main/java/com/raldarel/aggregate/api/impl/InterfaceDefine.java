/*
 * Holds the fixed string names shared between this Java layer and the receiving side of
 * Interface.SendMessage and AggregateAPI.sendMessage. These are callback names ending in _CB, key
 * names such as ModuleName, FunctionName and ListenerName, and the module, function and parameter
 * values grouped under them. The class has no state or behavior, and every member is a
 * compile-time constant. In the shown code, PushWrapperImpl and LocalNotificationApiImpl pass the
 * remote-push, local-click and permission callback names as the first argument of a message, so
 * the value, not the Java identifier, is what gets sent.
 */
package com.raldarel.aggregate.api.impl;

public class InterfaceDefine {
    /**
     * Each value is a message name. Renaming a Java identifier changes nothing at runtime, but
     * editing a value changes the string handed to SendMessage.
     */
    public static final String CallBackFunctionName_InitSDKBack = "InitSDK_CB";
    public static final String CallBackFunctionName_Login = "Login_CB";
    public static final String CallBackFunctionName_PhoneLogin = "PhoneLogin_CB";
    public static final String CallBackFunctionName_PhoneCode = "PhoneCode_CB";
    public static final String CallBackFunctionName_Pay = "Pay_CB";
    public static final String CallBackFunctionName_LoginOut = "LoginOut_CB";
    public static final String CallBackFunctionName_ExitGame = "ExitGame_CB";
    public static final String CallBackFunctionName_GetLoginData = "GetLoginData_CB";
    public static final String CallBackFunctionName_GetLoginLastType = "GetLoginLastType_CB";
    public static final String CallBackFunctionName_GetPayTypes = "GetPayTypes_CB";

    public static final String CallBackFunctionName_CopyFromClipboard = "CopyFromClipboard_CB";
    public static final String CallBackFunctionName_GetSnsInfo = "GetSnsInfo_CB";
    public static final String CallBackFunctionName_BindAccount = "BindAccount_CB";
    public static final String CallBackFunctionName_PhoneBindLogin = "PhoneBindLogin_CB";
    public static final String CallBackFunctionName_PhoneBindCode = "PhoneBindCode_CB";

    public static final String CallBackFunctionName_CheckPhone = "CheckPhone_CB";
    public static final String CallBackFunctionName_CheckIdentity = "CheckIdentity_CB";
    public static final String CallBackFunctionName_SurveyInfo = "SurveyInfo_CB";
    public static final String CallBackFunctionName_EasySurvey = "EasySurvey_CB";
    public static final String CallBackFunctionName_Survey = "Survey_CB";
    public static final String CallBackFunctionName_SurveyUpdate = "SurveyUpdate_CB";
    public static final String CallBackFunctionName_RefreshSurvey = "RefreshSurvey_CB";

    public static final String CallBackFunctionName_OnError = "Error_CB";
    public static final String CallBackFunctionName_OnLog = "Log_CB";

    public static final String CallBackFunctionName_ReceiveRemoteNoteInfo = "ReceiveRemoteNoteInfo_CB";
    /**
     * The value carries ClickCallBack, which the identifier lacks, so match the other side by
     * value, not by identifier.
     */
    public static final String CallBackFunctionName_ReceiveRemoteNoteInfoClick = "ReceiveRemoteNoteInfoClickCallBack_CB";
    /**
     * The identifier and value diverge here: SendLocalNotification maps to
     * SendLocalNoteInfoCallBack_CB.
     */
    public static final String CallBackFunctionName_SendLocalNotificationCallBack = "SendLocalNoteInfoCallBack_CB";
    /**
     * LocalNotificationApiImpl sends this name with the clicked notification's id as payload; the
     * value reads ReceiveLocalNoteInfoClick_CB, not the Click...CallBack wording of the
     * identifier.
     */
    public static final String CallBackFunctionName_ClickLocalNotificationCallBack = "ReceiveLocalNoteInfoClick_CB";
    /**
     * PushWrapperImpl sends this name with the text true or false once the notification permission
     * request returns.
     */
    public static final String CallBackFunctionName_NotificationPermissionCallBack = "NotificationPermission_CB";

    public static final String CallBackFunctionName_ReceiveLocalNoteInfo = "ReceiveLocalNoteInfo_CB";
    public static final String CallBackFunctionName_ReceiveStandAlonePayCallBack = "ReceiveStandAlonePayCallBack_CB";

    public final static String SDKIndex = "SDKIndex";
    public final static String SDKName = "SDKName";
    public final static String ModuleName = "ModuleName";
    public final static String ModuleName_Init = "Init";
    public final static String ModuleName_Login = "Login";
    public final static String ModuleName_RealName = "RealName";
    public final static String ModuleName_Pay = "Pay";
    public final static String ModuleName_Debug = "Debug";
    public final static String ModuleName_Dispose = "Dispose";

    public final static String ModuleName_Other = "Other";

    public final static String FunctionName = "FunctionName";

    public final static String ListenerName = "ListenerName";

    /**
     * ParameterName_Content has the same value as Other_ParameterName_Content, so a lookup by
     * value cannot tell the two apart.
     */
    public final static String ParameterName_IsSuccess = "IsSuccess";
    public final static String ParameterName_Content = "Content";
    public final static String ParameterName_UserID = "UserID";
    public final static String ParameterName_Error = "Error";

    public final static String Login_FunctionName_LoginTypes = "LoginTypes";
    /**
     * Several function values repeat a module value (Login here, Pay below), so a single string
     * compare cannot show which constant was meant; the surrounding key decides.
     */
    public final static String Login_FunctionName_Login = "Login";
    public final static String Login_FunctionName_LoginOut = "LoginOut";
    public final static String Login_FunctionName_ByPhone = "LoginByPhone";
    public final static String Login_FunctionName_GetPhoneVerify = "GetPhoneVerify";
    public final static String Login_FunctionName_CheckPhoneVerify = "CheckPhoneVerify";
    public final static String Login_FunctionName_LoginBindAccount = "LoginBind";

    public final static String Login_ParameterName_Type = "LoginType";

    public final static String Login_ParameterName_PhoneId = "PhoneId";
    public final static String Login_ParameterName_PhoneIdVerifyCode = "VerifyCode";

    public final static String RealName_FunctionName_GetSurveyInfo = "SurveyInfo";
    public final static String RealName_FunctionName_Survey = "Survey";
    public final static String RealName_FunctionName_SurveyUpdate = "SurveyUpdate";

    public final static String RealName_ParameterName_CitizenId = "CitizenId";
    public final static String RealName_ParameterName_PlayerName = "PlayerName";
    public final static String RealName_ParameterName_OldPlayerName = "OldPlayerName";
    public final static String RealName_ParameterName_OldCitizenId = "OldCitizenId";

    public final static String Pay_FunctionName_PayTypes = "PayTypes";
    public final static String Pay_FunctionName_Pay = "Pay";

    public final static String Pay_ParameterName_OrderId = "OrderId";
    public final static String Pay_ParameterName_ProdCount = "ProdCount";
    public final static String Pay_ParameterName_ProdId = "ProdId";
    public final static String Pay_ParameterName_ProdName = "ProdName";
    public final static String Pay_ParameterName_PayType = "PayType";

    public final static String Other_FunctionName_CopyFromClipboard = "CopyFromClipboard";
    public final static String Other_FunctionName_CopyToClipboard = "CopyToClipboard";
    public final static String Other_FunctionName_Exit = "Exit";

    public final static String Other_ParameterName_Content = "Content";
    /**
     * A key string, unrelated to the private log TAG fields of the impl classes.
     */
    public final static String Tag = "Tag";
}
