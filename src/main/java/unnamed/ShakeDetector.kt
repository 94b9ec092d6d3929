/*
 * Listens to the accelerometer from construction on and calls the shake listener when the change
 * between samples, scaled by the elapsed time, reaches a threshold. Samples are taken at most
 * every 50 ms, and each accepted sample becomes the baseline for the next. The host calls
 * unregisterSensor when leaving and start to register again; clearShakeListener stops callbacks
 * without stopping the sensor.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(private val context: Context?) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    /**
     * 摇动时的回调
     */
    private var shakeListener: OnShakeListener? = null

    private var lastX = 0F
    private var lastY = 0F
    private var lastZ = 0F
    private var lastUpdateTime: Long = 0
    private val shakeThreshold = 5000
    private val minInterval = 50

    /**
     * Registration happens in the constructor, so events can arrive before setShakeListener; they
     * update the baseline but call no one.
     */
    init {
        registerSensor()
    }

    fun setShakeListener(listener: OnShakeListener) {
        shakeListener = listener
    }

    /**
     * With no context, sensorManager stays null; a device without an accelerometer registers
     * nothing, and any exception from the service is swallowed.
     */
    private fun registerSensor() {
        if (context == null) {
            return
        }
        try {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            if (sensorManager != null) {
                accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                accelerometer?.let {
                    sensorManager!!.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
                }
            }
        } catch (e: Exception) {
            // 传感器不可用时不做处理
        }
    }

    fun unregisterSensor() {
        sensorManager!!.unregisterListener(this)
    }

    /**
     * Registers the listener again, after unregisterSensor (the host page coming back to the
     * front). A listener that is still registered is not added twice by the sensor service.
     */
    fun start() {
        registerSensor()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastUpdateTime
        // Events closer than 50 ms to the last accepted one are dropped without moving
        // lastUpdateTime.
        if (timeInterval < minInterval) return
        lastUpdateTime = currentTime
        val (x, y, z) = event.values

        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        val totalSpeed = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble())
        // Example: deltas 15, 20 and 0 give totalSpeed 25, and over 50 ms that is 25 / 50 * 10000
        // = 5000, just at the threshold. The first event compares against zeros and a start time
        // of 0, so its huge interval keeps velocity near zero.
        val velocity = totalSpeed / timeInterval * 10000
        if (velocity >= shakeThreshold) {
            shakeListener?.onShake()
        }
    }

    /**
     * 清除摇动监听
     */
    fun clearShakeListener() {
        shakeListener = null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    interface OnShakeListener {
        fun onShake()
    }
}
