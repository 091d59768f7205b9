/*
 * Sends an image file to ImageApi.colorize and writes the returned bytes into the app's cache
 * directory, then returns that file. Only status 200 counts as success, and any other status
 * throws with its description. A Content-Type of exactly image/png gives a .png name. Anything
 * else, including a missing header, gives .jpg, so each call overwrites the same image_colorized
 * file for that extension.
 */
package app.chat

import android.content.Context
import app.assets.ImageApi
import io.ktor.client.statement.readBytes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 彩色图片下载工具类
 * 负责从网络下载彩色图片并保存到本地缓存
 *
 * @param api 网络请求接口实例
 */
class ColorizedImageDownloader(
    private val api: ImageApi,
    private val context: Context
    ) : ColorizedImageDownloader_Contract {
    /**
     * 下载彩色图片并保存到本地缓存
     *
     * @param file 需要处理的灰度图片文件对象
     * @return 保存在缓存目录中的彩色图片文件
     */
    override suspend fun downloadColorized(file: File): File {
        // Every failure is printed and then rethrown, so callers still receive the exception.
        try {
            // 执行彩色化操作并获取HTTP响应（包含图片数据流）
            val response = api.colorize(file)

            // 检查服务器响应状态码，非200视为请求失败
            if (response.status.value != 200) {
                // 抛出异常包含服务器返回的失败原因
                throw Exception(response.status.description)
            }
            // 从响应头获取内容类型，默认使用jpg格式
            val contentType = response.headers.get("Content-Type") ?: "image/jpeg"

            // 确定文件扩展名（根据内容类型判断）
            val extension = if (contentType == "image/png") "png" else "jpg"

            // 创建目标文件对象（存放在缓存目录）
            val destinationFile = File(context.cacheDir, "image_colorized.$extension")

            // 切换协程调度器读取响应并写入文件
            withContext(Dispatchers.IO) {
                // 获取原始字节数据
                val bytes = response.readBytes()
                // 将字节数据写入目标文件
                destinationFile.writeBytes(bytes)
            }

            // 返回下载完成的文件对象
            return destinationFile
        } catch (e: Exception) {
            // 捕获并打印异常
            e.printStackTrace()
            // 重新抛出异常
            throw e
        }
    }
}
