package `in`.darkmatter.gesturedrawingredesign.h

import `in`.darkmatter.gesturedrawingredesign.e.ApiResponse
import `in`.darkmatter.gesturedrawingredesign.e.s.BillingApi

object DataLoader {

    private val disposables = d.d.w.a_2()


    fun load(orderId: String?) {
        if (orderId != null) {
            val disposable = BillingApi
                    .consumePurchase(orderId)
                    .b(d.d.d0.b_2.b())
                    .a(d.d.v.c.a_2.a())
                    .a(NoOpConsumer, StackTracePrinter)
            disposables.b(disposable)
        }
    }

    private object NoOpConsumer : d.d.z.d_2<ApiResponse<Any>> {
        override fun accept(t: ApiResponse<Any>) {

        }

    }

    private object StackTracePrinter : d.d.z.d_2<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }

    }

}
