/*
 * Shows a layout whose view v is toggled between visible and gone by the open button. It also
 * holds starPay, which launches a WeChat mini program through the Tencent OpenSDK with a fixed
 * payment path. starPay builds the IWXAPI from an app id, fills a WXLaunchMiniProgram request with
 * the program's id and that path, and sends it.
 */
package com.telvito.qyyz.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telvito.qyyz.R
import com.telvito.qyyz.utils.flow.LogUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class TextPayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_pay)
        // The first tap flips s to false and hides v, and the second tap shows it again; until the
        // first tap, v keeps whatever visibility the layout gives it.
        var s=true
        findViewById<TextView>(R.id.open).setOnClickListener {
            s=!s
            findViewById<TextView>(R.id.v).visibility = if (s) View.VISIBLE else View.GONE
        }

    }

    fun starPay(){
        val appId = "YOUR_WECHAT_APP_ID" // 填应用AppId
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, appId)

        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
        val p="merId=YOUR_MER_ID&orderId=B20220307093400479&tradeType=JSAPI&txnTime=20220307100044&cmbOrderId=003222030709432330854142&encryptedCmbOrderId=zanqGyHH06JiQjhxS4TlTq+MuhA65DnnujxbOVhYetQ=&cmbMiniAppId=YOUR_MINI_PROGRAM_ID&encryptedTradeInfo=g1+ZB6je+Ju2p/fDr0LyX2nxfKKvfrJ/jrodq+oVbF9nlMcYGck06zggiauyqG2fAVJdb+u6WKbdonbe7VmCaW+EClIcADHAF/iLQHVCyECtMAXXT9OoKZdqg/1SFkZ3DhS0/iQjRvHs/ONiPxpGZbFHVdHAt9qnlSDKFKLkORdVeRhggCEggMnEYqDPpFmdfflWqhiywaYtm1VJRRWNNOhvcJdsOkFAgW29afHm5O4ii8lG9Ve5O35TUzdHUhI5MrpxQrQn/vri38ganvasKPQZCrXdQJK/cR+00xTqckJ1T8hzmR5AsaHwW7FrsfUug4fLms0GWclWuvdnmNX0DgdRp3+60cSNT5dPJ9yS58H4+aHZDwSJm/GG8xLwboW4IMPkkNEcPPW6yeLCQP78LbjYrcd7uIx25bLcONNsbfdUI/gz+4MM6/k06TRnh5gjDqjlR0sosweaQ18yyYFuQAJTklpQ2gpMocLzv+ZcSVGdT6msbRcUsXWgsuwe7GA+ucCerODNA48xewVD2GhcobtFuqYixPAc0+XerimBXW/ssZhrA8bdD8FwYheXl7RB/VZ31O91lRc4eWR61l7Sn+Ho3xfbSm7exR/YxdT7v4L3kIBHx58Xk1WxetXDEVNDtfgU9ktxyW2xqqp74zaK8PAajkMrqe4beHbWDOLtAyoQbqMkyd1SjAlsEK/lE/c4SJ+ZsJljp/PLAspYngTklhvG0bXXXhZXi+81TXK3jPig1GUT7IZCnAOEwiV5C84MhyTPqN63zPw7HJpre172QUnukcRmWWL9/9tfAMog1R0OjmDMKKO+DBXHoqP8GuuT"
        // The fixed query string p is appended to the page path, so the mini program receives it
        // as that page's parameters.
        val s="pages/pay/index?"+p
        LogUtils.d("----  22 -- "+s)
        req.path = s
        // The request goes out through the IWXAPI built from appId above, so nothing is launched
        // unless that id matches the app registered with WeChat.
        req.miniprogramType=1
        api.sendReq(req)

    }

}
