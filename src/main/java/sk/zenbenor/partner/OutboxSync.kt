package sk.zenbenor.partner

import androidx.work.ListenableWorker
import org.json.JSONObject

object OutboxSync {
 fun run(store: MobileStore, stopped:()->Boolean={false}, send:(String,JSONObject)->JSONObject={token,payload->MobileApi.call("submit",token,body=payload)}): ListenableWorker.Result {
  // Without a stored connection it returns success and sends nothing.
  val connection=store.connection()?:return ListenableWorker.Result.success(); val account=connection.getJSONObject("account").getLong("id"); val token=connection.getString("token")
  // Sends queued orders until stopped or the session token changes; transient failures request a retry
  for(order in store.orders(account).filter{it.state=="PENDING"||it.state=="AUTH"}){
   // Rechecked before every order, so logging out or switching session stops sending with the old
   // token.
   if(stopped()||store.connection()?.optString("token")!=token)return ListenableWorker.Result.success()
   // A receipt whose client_id differs throws and is handled like a network error. A 401 stops the
   // loop. Other 4xx except 429 move only this order to REVIEW and the loop goes on.
   try{val receipt=send(token,order.payload).getJSONObject("receipt"); require(receipt.getString("client_id")==order.id); store.update(order,"SENT","Odoslaná: ${receipt.getString("number")}",receipt=receipt)} catch(error: MobileApiException){if(error.status==401){store.update(order,"AUTH","Prihláste sa znova. Objednávka zostáva v telefóne.");return ListenableWorker.Result.success()};if(error.response.optString("code")=="REVIEW_REQUIRED"){store.update(order,"REVIEW",error.message?:"Skontrolujte podmienky.",JSONObject(order.payload.toString()).put("review_terms",error.response.getJSONObject("terms")))} else if(error.status in 400..499&&error.status!=429){store.update(order,"REVIEW",error.message?:"Objednávka vyžaduje kontrolu.")} else{store.update(order,"PENDING","Server nie je dostupný. Odoslanie zopakujeme.");return ListenableWorker.Result.retry()}} catch(_: Exception){store.update(order,"PENDING","Čaká na internet alebo odpoveď servera.");return ListenableWorker.Result.retry()}}
  return ListenableWorker.Result.success()
 }
}
