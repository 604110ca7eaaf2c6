/*
 * Draws an animated charging display: a percentage text, a ring of rotating petals, rising bubbles
 * that bend into a centre ball or out of a lower circle, and a centre wave path. frameTask is the
 * timing loop. It spawns and moves bubbles, rebuilds their paths and the petal paths, then calls
 * postInvalidate and reposts itself on handler. onDraw advances each petal's rotation and paints
 * the text, then petals, bubbles and the wave, so later layers cover earlier ones. The three shape
 * fields start null, and every step skips one that is null. The stopped flag, set on detach and
 * cleared on attach, ends and restarts the loop.
 */
package com.solvetix.bendizhun.widget.charginganimation;

import charging.base.util.graphics.DisplayUtils;
import charging.helper.Interpolation;
import charging.animation.shape.BubbleSystem;
import charging.animation.shape.ChargingLayoutListener;
import charging.animation.shape.Curve;
import charging.animation.shape.PetalRing;
import charging.animation.shape.Petal;
import charging.animation.shape.Bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HwChargingView extends View {
    public boolean stopped = false;        // 是否停止动画
    public int backgroundColor = Color.parseColor("#ffffff"); // 背景颜色
    public int color = Color.parseColor("#1dcc8b"); // 圆环、气泡和波形的颜色
    public int percent = 0;                // 当前百分比
    public Rect textBounds = new Rect();   // 文本区域
    public Paint fillPaint;                // 绘图画笔
    public TextPaint textPaint ;           // 文字画笔

    public PetalRing rotatingRing;                // 旋转圆环
    public BubbleSystem bubbleField;                  // 气泡系统
    public Curve centerWave;               // 中心波形

    public int size;
    public float waveCenterX;
    public float waveCenterY;

    public Random random;                  // 随机数生成器

    // 内部参数
    public int minPetalSweep = 50;           // 花瓣最小跨度（度）
    /**
     * The dp fields in this group are turned into pixels by the constructor, so after construction
     * they hold px values; the speed, step and ratio fields are not converted.
     */
    public float petalStep = 0.045f;      // 花瓣外凸步长
    public float petalSpeedSpread = 0.2f;   // 花瓣转速浮动比例
    public float petalSpeed = 1.5f;  // 花瓣转速（度/帧）
    public float petalMaxLead = 15;   // 花瓣最大超前角度
    public float petalMaxOffset = 12;      // 花瓣最大外凸（dp）
    public float petalMinOffset = 8;          // 花瓣最小外凸（dp）
    public int petalCount = 6;            // 花瓣数量
    public float ringRadius = 45;         // 圆环半径（dp）
    public float lineSmoothness = 0.3f;     // 曲线平滑度
    public float waveRadius = 40;            // 底部圆半径（dp）
    public float sweepRatio = 0.25f;      // 扇形比例
    public float bubbleMinRadius = 2f;       // 气泡最小半径（dp）
    public float bubbleMaxRadius = 10;     // 气泡最大半径（dp）
    public float bubbleSlowdown = 0.5f;     // 气泡减速系数
    public float bubbleMaxShrink = 0.1f;    // 气泡每帧最大缩小量
    public float bubbleMinSpeed = 2;          // 气泡最小速度
    public float bubbleMaxSpeed = 5;            // 气泡最大速度
    public int maxBubbles = 10;          // 最大气泡数量

    // 线程执行器
    public Executor executor;
    /**
     * The no-argument Handler binds to the Looper of the thread running field initialisation, so
     * frames it posts run on the thread that built the view.
     */
    public Handler handler = new Handler() ;
    /**
     * One animation step: maybe spawn a bubble, move and reshape every bubble, rebuild every petal
     * path and alpha, request a redraw, then schedule the next step.
     */
    public Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            // 控制气泡生成速率
            if (bubbleField != null) {
                // The spawn only happens while the live count is below bubbleCount, which caps how
                // many bubbles exist at once.
                if(bubbleField.particles.size() < bubbleField.bubbleCount){
                    // 生成气泡
                    if (!bubbleField.random.nextBoolean() &&
                            !bubbleField.random.nextBoolean() &&
                            !bubbleField.random.nextBoolean()) {
                        // 随机透明度
                        int alpha = (bubbleField.random.nextInt(127) + 127);
                        // 计算半径
                        float radius = bubbleField.minRadius + bubbleField.random.nextInt((int) (bubbleField.maxRadius-bubbleField.minRadius));
                        // 计算X坐标
                        float startX = bubbleField.centerX - bubbleField.waveRadius + radius
                                + bubbleField.random.nextInt((int) ((bubbleField.waveRadius - radius) * 2));
                        // 计算Y坐标：视图底部以下
                        float startY = bubbleField.centerY * 2 + radius ;
                        // 计算速度
                        float speed = Interpolation.interpolate(
                                bubbleField.maxSpeedY,
                                bubbleField.minSpeedY,
                                bubbleField.random.nextFloat(),
                                bubbleField.minSpeedY
                        );
                        // 计算每帧缩小量
                        float shrink = bubbleField.maxShrink * bubbleField.random.nextFloat();
                        // 创建气泡粒子
                        List<Bubble> particles = bubbleField.particles;
                        if (particles == null) {
                            throw new NullPointerException("bubbleList == null");
                        } else {
                            // spawnSpeed keeps the starting speed, to which speed is set back
                            // away from the lower circle.
                            Bubble particle = new Bubble();
                            particle.x = startX;
                            particle.y = startY ;
                            particle.radius = radius;
                            particle.spawnSpeed = speed;
                            particle.speed = speed;
                            particle.color= DisplayUtils.applyAlpha(alpha,bubbleField.color);
                            particle.shrink = shrink ;
                            // 将粒子添加到粒子集合
                            particles.add(particle);
                        }
                    }
                }

                // Index-based loop because the else branch removes the current bubble and steps i
                // back.
                for(int i=0 ; i<bubbleField.particles.size() ; i++){
                    Bubble particle = bubbleField.particles.get(i);
                    // 气泡足够大且尚未与中心球重合时继续更新，否则移除
                    if (!(particle.radius < bubbleField.minRadius) &&
                            bubbleField.distance(bubbleField.centerX,bubbleField.centerY,particle.x,particle.y) > bubbleField.ballRadius + particle.radius) {
                        particle.y -= particle.speed;
                        // A merging bubble stops shrinking, so it keeps its size while its outline
                        // stretches toward the ball.
                        if(!particle.merging){
                            particle.radius -= particle.shrink;
                        }
                        // Each bubble owns one Path in paths; reset clears the previous frame's
                        // shape so the circle and outline are rebuilt from scratch.
                        Path particlePath = bubbleField.paths.get(particle);
                        if (particlePath == null) {
                            particlePath = new Path();
                            bubbleField.paths.put(particle, particlePath);
                        }else{
                            particlePath.reset();
                        }
                        // 当前气泡中心点距离底部圆圆心之间的距离
                        double bubbleToWaveCenter = bubbleField.distance(particle.x, particle.y, bubbleField.waveCenterX, (float) bubbleField.waveCenterY);
                        // 气泡中心点距离屏幕中心点的距离
                        double bubbleToScreenCenter = bubbleField.distance(particle.x, particle.y, bubbleField.centerX, bubbleField.centerY);

                        // The plain circle is added every frame; the two branches below may append
                        // a joining outline to it.
                        particlePath.addCircle(particle.x, particle.y, particle.radius,  Path.Direction.CCW);

                        // 气泡接近中间大球
                        if(bubbleToScreenCenter <  (bubbleField.ballRadius + particle.radius + particle.radius) && bubbleToScreenCenter >= (bubbleField.ballRadius + particle.radius)){
                            if(particle.radius >= bubbleField.minRadius){
                                // With slowdown 0.5 and minSpeedY 2, a speed of 5 goes 5 → 2.5 →
                                // 1.25 over two frames and then stays, since the check fails once
                                // speed is at or below minSpeedY.
                                if(particle.speed > bubbleField.minSpeedY){
                                    // The bubble slows by the slowdown factor while its speed is
                                    // above minSpeedY.
                                    particle.speed *= bubbleField.slowdown ;  //速度减小
                                }
                                // 计算角度
                                double angleV = DisplayUtils.vectorAngle(bubbleField.centerX - particle.x, bubbleField.centerY - particle.y);
                                double angleR = DisplayUtils.toDegrees(angleV);

                                double anphaTangent = DisplayUtils.polarY(particle.radius,angleV);
                                double anphaTangentAndSpeedRate = anphaTangent /particle.speed;
                                // anphaTangent cancels, so this equals polarY of the gap divided
                                // by speed; the gap ballRadius + 2·radius - distance grows from 0
                                // at the band's outer edge to radius at contact.
                                double distanceZoomRate = anphaTangentAndSpeedRate * DisplayUtils.polarY(bubbleField.ballRadius + particle.radius +  particle.radius - bubbleToScreenCenter, angleV) / anphaTangent ;

                                // Point 3 lies on the ball's edge along the bubble's direction;
                                // the pairs 2/4, 0/6 and 1/5 are mirrored around that direction by
                                // symmetricPoints.
                                bubbleField.points[3].x = (float) (bubbleField.centerX + DisplayUtils.polarX(bubbleField.ballRadius, angleV));
                                bubbleField.points[3].y = (float) (bubbleField.centerY + DisplayUtils.polarY(bubbleField.ballRadius, angleV));
                                float ra = (float)(particle.radius + distanceZoomRate * particle.radius /anphaTangentAndSpeedRate);
                                // ra must not exceed ballRadius, or the square root gives NaN.
                                double raZoom =  Math.sqrt(Math.pow(bubbleField.ballRadius,2) - Math.pow(ra,2));
                                PointF[] vPoint = DisplayUtils.symmetricPoints(bubbleField.centerX, bubbleField.centerY, angleR, raZoom,  ra, true);
                                bubbleField.points[2] = vPoint[0];
                                bubbleField.points[4] = vPoint[1];
                                float raLower = (float)(distanceZoomRate * particle.radius / (anphaTangentAndSpeedRate * 2.0) + particle.radius / 2.0F) ;
                                // raLower must not exceed the bubble radius, or this square root
                                // gives NaN as well.
                                vPoint = DisplayUtils.symmetricPoints(bubbleField.centerX, bubbleField.centerY, angleR, bubbleToScreenCenter - Math.sqrt(Math.pow(particle.radius,2) - Math.pow(raLower,2)),  raLower, true);
                                bubbleField.points[0] = vPoint[0];
                                bubbleField.points[6] = vPoint[1];
                                vPoint = DisplayUtils.symmetricPoints(bubbleField.centerX, bubbleField.centerY, angleR, Interpolation.interpolateDouble(bubbleToScreenCenter - bubbleField.ballRadius, particle.radius, 0.5519150495529175, bubbleField.ballRadius),  ra * 0.5519150495529175f, true);
                                bubbleField.points[1] = vPoint[0];
                                bubbleField.points[5] = vPoint[1];

                                // This adds the merged outline to the circle added above.
                                DisplayUtils.buildCurve(particlePath, bubbleField.points, bubbleField.lineSmoothness);
                                // Once set, merging stays true for the rest of the bubble's life.
                                particle.merging = true;
                            }
                        // 气泡不在底部圆附近时恢复初始速度
                        }else if(bubbleToWaveCenter < bubbleField.waveRadius + particle.radius || bubbleToWaveCenter >= bubbleField.waveRadius + particle.radius + particle.radius/2){
                            // Outside the band near the lower circle, the speed is set back to the
                            // spawn speed.
                            particle.speed = particle.spawnSpeed ;
                        // 气泡刚离开底部圆
                        }else if(bubbleToWaveCenter >= bubbleField.waveRadius + particle.radius && bubbleToWaveCenter < bubbleField.waveRadius + particle.radius + particle.radius/2){
                            float chainR = particle.radius / 3;
                            if(particle.speed > (bubbleField.minSpeedY + bubbleField.maxSpeedY)/2){
                                // The slowdown factor here is 1 - slowdown², applied only above the
                                // midpoint of minSpeedY and maxSpeedY.
                                particle.speed *= (1 - bubbleField.slowdown*bubbleField.slowdown) ;  //速度减小
                            }
                            // 计算角度
                            double angleV = Math.atan2( bubbleField.waveCenterY - particle.y, bubbleField.waveCenterX - particle.x );
                            // 角度为正时取补角
                            if(angleV > 0){
                                // A positive angle is mirrored about 90°, so for example 30°
                                // becomes 150°; angles at or below zero are kept.
                                angleV = DisplayUtils.toRadians(180 - DisplayUtils.toDegrees(angleV));
                            }
                            double angleR = DisplayUtils.toDegrees(angleV);
                            double anphaTangent = DisplayUtils.polarY(particle.radius /2,angleV);
                            double anphaTangentAndSpeedRate = anphaTangent /particle.speed;
                            double distanceZoomRate = anphaTangentAndSpeedRate * DisplayUtils.polarY(bubbleToWaveCenter - bubbleField.waveRadius  - particle.radius, angleV) / anphaTangent ;

                            bubbleField.points[3].x = (float) (bubbleField.waveCenterX + DisplayUtils.polarX(bubbleField.waveRadius, angleV));
                            bubbleField.points[3].y = (float) (bubbleField.waveCenterY - DisplayUtils.polarY(bubbleField.waveRadius, angleV));
                            // Here ra shrinks as the bubble rises through the band, whereas the
                            // ball branch widens ra toward ballRadius.
                            double ra = particle.radius - chainR * distanceZoomRate /anphaTangentAndSpeedRate;
                            // ra must not exceed waveRadius, or the square root gives NaN.
                            double raZoom =  Math.sqrt(Math.pow(bubbleField.waveRadius,2) - Math.pow(ra,2));
                            // The last argument is false here and true in the ball branch, and the
                            // pairs are stored in swapped slots compared with that branch.
                            PointF[] vPoint = DisplayUtils.symmetricPoints(bubbleField.waveCenterX,(float)bubbleField.waveCenterY, angleR, raZoom,  ra,false);
                            bubbleField.points[4] = vPoint[0];
                            bubbleField.points[2] = vPoint[1];
                            double raLower = (float)(particle.radius - particle.radius * distanceZoomRate/(2 * anphaTangentAndSpeedRate)) ;
                            vPoint = DisplayUtils.symmetricPoints(bubbleField.waveCenterX,(float)bubbleField.waveCenterY, angleR, bubbleToWaveCenter - Math.sqrt(Math.pow(particle.radius,2) - Math.pow(raLower,2)),  raLower, false);
                            bubbleField.points[6] = vPoint[0];
                            bubbleField.points[0] = vPoint[1];
                            vPoint = DisplayUtils.symmetricPoints(bubbleField.waveCenterX,(float)bubbleField.waveCenterY, angleR, Interpolation.interpolateDouble(bubbleToWaveCenter - bubbleField.waveRadius, particle.radius, 0.5519150495529175, bubbleField.waveRadius),  ra * 0.5519150495529175, false);
                            bubbleField.points[5] = vPoint[0];
                            bubbleField.points[1] = vPoint[1];
                            DisplayUtils.buildCurve(particlePath, bubbleField.points, bubbleField.lineSmoothness);
                        }
                    } else {
                        // particle is a Bubble, so this calls remove(Object) rather than
                        // remove(int); the matching path is dropped from paths too, so the map
                        // holds no removed bubbles.
                        bubbleField.particles.remove(particle);
                        if(bubbleField.paths.containsKey(particle)){
                            bubbleField.paths.remove(particle);
                        }
                        // Stepping i back makes the next pass read the element that moved into the
                        // removed slot, so no bubble is skipped.
                        --i;
                    }
                }
            }
            // 更新旋转圆环
            if (rotatingRing != null) {
                for(int j=0 ; j<rotatingRing.petals.size(); j++){
                    Petal petal = rotatingRing.petals.get(j);
                    // strokePath is rebuilt each frame as a copy of fillPath plus the curve that
                    // buildCurve appends after advance updates controlPoints.
                    petal.strokePath.reset();
                    petal.strokePath.addPath(petal.fillPath);
                    petal.advance();
                    DisplayUtils.buildCurve(petal.strokePath, petal.controlPoints, petal.lineSmoothness);
                    // alpha moves back and forth by petal.alphaStep per frame. It rises up to
                    // maxAlpha, then falls to half of (baseAlpha + maxAlpha).
                    if(!petal.fading ){
                        if(petal.alpha < petal.maxAlpha){
                            petal.alpha += petal.alphaStep;
                        }else{
                            petal.fading = true;
                        }
                    }else{
                        if(petal.alpha < (petal.baseAlpha + petal.maxAlpha)/2){
                            petal.fading = false;
                        }else{
                            petal.alpha -= petal.alphaStep;
                        }
                    }
                }
            }
            // postInvalidate works from any thread, which matters because the first frame runs on
            // a pool thread rather than the view's thread.
            postInvalidate();
            // Later runs go through handler about every 16 ms. The handler is bound to the thread
            // that built the view. Returning early on stopped skips this repost and ends the loop
            // until the view is attached again.
            handler.postDelayed(this,16) ;
        }
    };

    public HwChargingView(Context context) {
        this(context, null);
    }

    // 构造方法
    public HwChargingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Color.parseColor("#cb1c0e");
        Color.parseColor("#f58a13");
        Color.parseColor("#1dcc8b");
        this.fillPaint = new Paint();
        this.textPaint = new TextPaint();
        this.random = new Random();
        this.setKeepScreenOn(true);
        // 转换dp为px
        waveRadius = DisplayUtils.dpToPx(context, waveRadius);
        ringRadius = DisplayUtils.dpToPx(context, ringRadius);
        petalMinOffset = DisplayUtils.dpToPx(context, petalMinOffset);
        petalMaxOffset = DisplayUtils.dpToPx(context, petalMaxOffset);
        bubbleMinRadius = DisplayUtils.dpToPx(context, bubbleMinRadius);
        bubbleMaxRadius = DisplayUtils.dpToPx(context, bubbleMaxRadius);
        // 计算角度
        float sweepAngle = sweepRatio * 360.0F;
        double halfSweep = DisplayUtils.toRadians(sweepAngle / 2.0F);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ChargingLayoutListener(this,halfSweep,  -sweepAngle / 2.0F - 90.0F,sweepAngle));
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);//填充样式
        textPaint.setColor(Color.BLUE);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,20,context.getResources().getDisplayMetrics()));
        textPaint.setStrokeWidth(3);
        // textBounds is measured once here for the text of the percent value at construction, and
        // onDraw centres the text with it.
        textPaint.getTextBounds(percent + "%",0,(percent+"%").length(),textBounds);
        // The pool has a core of 3 threads, a maximum of 5, a 15 s keep-alive and a queue of 8.
        // Only the first frame runs here, so the pool is shut down once that frame has run.
        executor = new ThreadPoolExecutor(3,5,15, TimeUnit.SECONDS,new LinkedBlockingDeque<Runnable>(8));
        // Only this first frame runs on the pool; each later frame is posted through handler by
        // frameTask itself.
        executor.execute(frameTask);
        ((ThreadPoolExecutor) executor).shutdown();
    }

    // 视图依附到窗口时调用
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A loop that ended while detached starts again with the next frame.
        if (this.stopped) {
            // Removing a still-queued frame before posting keeps a single chain of frames;
            // otherwise a pending frame would also run after stopped is cleared and two loops
            // would repost in parallel.
            handler.removeCallbacks(frameTask);
            handler.post(frameTask);
        }
        this.stopped = false;  // 标记为未停止
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With stopped set, the next frame returns early and nothing more is scheduled until the
        // view is attached again.
        this.stopped = true;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width and height are halved with integer division, and y is a text baseline placed
        // half the text height below the centre, so the text sits about centred.
        float start = this.getWidth() / 2 - textBounds.width() / 2;
        int y = this.getHeight() / 2 + textBounds.height() / 2;
        canvas.drawText(percent + "%", start,y,textPaint);
        // 绘制旋转圆环
        if (rotatingRing != null) {
            Paint paint = this.fillPaint;
            for(int j=0 ; j<rotatingRing.petals.size() ; j++){
                Petal petal = rotatingRing.petals.get(j);
                // 更新旋转角度
                if(petal.lead == 0){
                    if((Math.abs(petal.rotation-petal.surgeAngle) < petal.speed )){
                        petal.lead = petal.fastSpeed - petal.speed ;
                        // Taking rotation modulo 360 before adding keeps the rotation angle bounded.
                        petal.rotation = petal.rotation%360 + petal.fastSpeed ;
                        petal.surging = true;
                    }else{
                        petal.rotation = petal.rotation%360 + petal.speed;
                    }
                }else{
                    if(petal.surging){
                        // lead tracks how far the petal has run ahead of the speed pace.
                        // Past maxLead it slows to slowSpeed, paying back speed -
                        // slowSpeed each frame.
                        if(petal.fastSpeed - petal.speed + petal.lead > petal.maxLead){
                            petal.lead = petal.lead - (petal.speed-petal.slowSpeed);
                            petal.rotation = petal.rotation%360 + petal.slowSpeed;
                            petal.surging = false;
                        }else{
                            petal.lead = petal.lead + petal.fastSpeed - petal.speed;
                            petal.rotation = petal.rotation%360 + petal.fastSpeed;
                        }
                    }else{
                        // When the next payback would make lead negative, it is cleared and the
                        // petal returns to the speed pace.
                        if((petal.lead - (petal.speed-petal.slowSpeed) ) < 0){
                            petal.lead = 0;
                            petal.rotation = petal.rotation%360 + petal.speed;
                        }else{
                            petal.lead = petal.lead - (petal.speed-petal.slowSpeed) ;
                            petal.rotation = petal.rotation%360 + petal.slowSpeed;
                        }
                    }
                }
                paint.setColor(petal.shade);
                canvas.save();
                // Each petal is rotated around its own centre; save and restore keep the rotation
                // from carrying over to the next petal or the bubbles.
                canvas.rotate(petal.rotation, petal.centerX, petal.centerY);
                canvas.drawPath( petal.strokePath, paint );
                canvas.restore();
            }

        }
        // 绘制气泡
        if (bubbleField != null) {
            Paint paint = this.fillPaint;
            for(int i=0 ; i<bubbleField.particles.size() ; i++){
                Bubble particle = bubbleField.particles.get(i);
                // the colour picked when the bubble was spawned
                paint.setColor(particle.color);
                Path path = bubbleField.paths.get(particle);
                // Bubbles spawned since the last frameTask pass have no path yet and are not
                // drawn.
                if(path != null){
                    canvas.drawPath(path,paint);
                }
            }
        }
        drawWaveRing(canvas);
    }


    private void drawWaveRing(Canvas canvas) {
        // 绘制中心波形
        if (centerWave != null) {
            Paint paint = this.fillPaint;
            paint.setColor(centerWave.color);
            canvas.drawPath(centerWave.path, paint);
        }
    }
    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // backgroundColor is applied on every foreground pass, so a new value in the public field
        // shows at the next draw.
        this.setBackgroundColor(backgroundColor);
    }
    public void setStop(boolean stop) {
        // Setting true ends the loop at the next frame; setting false does not post a frame, since
        // only onAttachedToWindow restarts it.
        this.stopped = stop;
    }
}
