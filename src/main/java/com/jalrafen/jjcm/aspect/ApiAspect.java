/*
 * Wraps every RestClient method that returns a RestBean in around advice. The advice runs the real
 * call and, when the returned bean's code as text equals "C_999", posts a toast with the bean's
 * message to the main looper. The result is passed back unchanged. getInstance returns the single
 * instance built in the static block, or throws if building it failed.
 */
package com.jalrafen.jjcm.aspect;

import android.os.Handler;
import android.os.Looper;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public final class ApiAspect {

    public static ApiAspect instance;
    private static Throwable initError;

    static {
        try {
            instance = new ApiAspect(); // NOSONAR
        } catch (final Throwable t) { // NOSONAR
            initError = t;
        }
    }

    /**
     * initError becomes the cause of the thrown exception.
     */
    public static ApiAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.jalrafen.jjcm.aspect.ApiAspect", initError);
        }

        return instance;
    }

    private ApplicationContext context = ApplicationContext.getInstance();
    private String tag = "ApiAspect ";
    
    public ApiAspect() {}

    // Every RestClient endpoint (the methods that answer a RestBean).
    @Pointcut("execution(com.jalrafen.jjcm.rest.RestBean com.jalrafen.jjcm.rest.RestClient.*(..))")
    public void pointcutAround() {}

    @Around("pointcutAround()")
    public Object ApiMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        
        String methodName = joinPoint.getSignature().getName();
        Object obj = null;
        try{
            obj = joinPoint.proceed();
            if(obj != null){
                final RestBean restbean = (RestBean)obj;
                new StringBuilder().append(methodName).append(" 接口数据返回:").append(restbean);
                // Appending "" turns the code of any type into text; a null code becomes "null"
                // and does not match.
                if("C_999".equals(restbean.getCode()+"")){
                    // The toast is posted to the main looper because the REST call may run on a
                    // background thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(context,restbean.getMsg());
                        }
                    });
                }
            }
        }catch(Exception e){
            // failures are swallowed; whatever was returned so far is passed on
            e.getMessage();
        }
        // If proceed threw an Exception, obj is still null here, so the caller gets null; an Error
        // is not caught and propagates.
        return obj;
    }

}
