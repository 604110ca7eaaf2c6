/*
 * Callback that receives progress updates as an integer percent value.
 */
package listener

interface IntUpdateListener {

    fun update(percent: Int)

}
