/*
 * Sends an image file to ImageApi.enhance and saves the response body as enhanced_image.png or
 * enhanced_image.jpg in the cache directory, then returns that file. Only status 200 counts as
 * success. Only an exact image/png Content-Type selects png, so a value with parameters, such as a
 * charset, falls back to jpg. The body is read and written on Dispatchers.IO.
 */
package app.chat

import android.content.Context
import app.assets.ImageApi
import io.ktor.client.statement.readBytes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 增强图片下载工具类
 * 负责从网络下载增强后的图片并保存到本地缓存
 *
 * @param api 网络请求接口实例
 */
class EnhancedImageDownloader(
    private val api: ImageApi,
    private val context: Context
    ) : EnhancedImageDownloader_Contract {
    /**
     * 下载增强图片并保存到本地缓存
     *
     * @param file 需要处理的原始图片文件对象
     * @return 保存在缓存目录中的增强图片文件
     */
    override suspend fun downloadEnhanced(file: File): File {
        // Every exception, including the non-200 one thrown below, is printed and then rethrown
        // unchanged.
        try {
            // 执行增强操作并获取HTTP响应（包含图片数据流）
            val response = api.enhance(file)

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
            val destinationFile = File(context.cacheDir, "enhanced_image.$extension")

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
