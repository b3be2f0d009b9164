/*
 * Installs itself as the process-wide handler for uncaught exceptions, formats the stack trace and
 * mails it over authenticated SMTP before passing the crash on. Configure it with the setters,
 * then call start. The setters' values are read only when a crash happens, so values set after
 * start still take effect.
 */
package com.pelviren.kshow.crash;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 程序崩溃时把异常信息通过邮件发送给开发者，然后交给系统默认的处理
 */
public class CrashEmailReport implements Thread.UncaughtExceptionHandler {
	private Context context;
	private String receiver;
	private String sender;
	private String sendPassword;
	private String smtpHost;
	private String port;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public CrashEmailReport(Context context) {
		this.context = context;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSendPassword(String sendPassword) {
		this.sendPassword = sendPassword;
	}

	public void setSMTPHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void start() {
		// The previous handler is remembered so the crash still reaches it after mailing.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		final StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		// The mail is sent from a new thread because the crashing thread may be the main thread,
		// where Android forbids network calls.
		Thread mailThread = new Thread(new Runnable() {
			@Override
			public void run() {
				sendMail(context.getPackageName() + " crash " + Build.MODEL + " " + Build.VERSION.RELEASE, writer.toString());
			}
		});
		mailThread.start();
		try {
			// Waits at most ten seconds for the mail, then lets the crash continue whether or not
			// it was sent.
			mailThread.join(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Without a previous handler the method just returns, and nothing here ends the process.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void sendMail(String subject, String text) {
		try {
			Properties props = new Properties();
			props.put("mail.smtp.host", smtpHost);
			props.put("mail.smtp.port", port);
			props.put("mail.smtp.auth", "true");
			// SSL is used from the first byte, so port must be an SSL port; plaintext or STARTTLS
			// servers fail.
			props.put("mail.smtp.ssl.enable", "true");
			props.put("mail.smtp.connectiontimeout", "8000");
			props.put("mail.smtp.timeout", "8000");
			Session session = Session.getInstance(props, new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(sender, sendPassword);
				}
			});
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(sender));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(receiver));
			message.setSubject(subject);
			message.setText(text);
			Transport.send(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
