/*
 * Keeps one shared TCP connection. startTcpConnect starts a ConnectThread that tries to connect up
 * to three times, then starts a SendThread and keeps reading bytes. Received chunks and connect
 * success or failure go through a Handler to the TCPSocketCallback. writeDate queues byte arrays
 * and wakes the SendThread, which writes them in order. All connection state is static, and
 * close() wipes it, including the singleton, so getInstance then builds a fresh object. Set the
 * callback before connecting, or the connected event may be dropped.
 */
package com.bribevex.android.jwlandroidlib.tcp;

import android.os.Handler;
import android.os.Message;

import com.bribevex.android.jwlandroidlib.use.LogHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JwlTcpSocket {
	/**
	 *通信交流可回调 见@TCPSocketCallback
	 */
	private TCPSocketCallback callBack;
	/**
	 *套接字Socket
	 */
	private static  Socket mSocket;
	/**
	 *存储发送信息的数据结构
	 */
	private static  List<byte[]> datas = Collections.synchronizedList(new ArrayList<byte[]>());
	/**
	 *连接线程
	 */
	private static  ConnectThread connThread;
	/**
	 * 发送线程
	 */
	private static  SendThread sendThread;
	/**
	 * 服务器地址
	 */
	private static	SocketAddress address;
	/**
	 * 输出流
	 */
	private static	DataOutputStream out;
	/**
	 * 输入流
	 */
	private static DataInputStream in;
	private static  JwlTcpSocket tcpSocket;
	/**
	 * the timeout value to be used in milliseconds
	 */
	private int timeOut = 5 * 60 * 1000;
	/**
	 * 缓存
	 */
	private byte[] buffer = new byte[1024];
	/**
	 * 缓存
	 */
	private byte[] tmpBuffer;
	/**
	 * 重连次数
 	 */
	private static int INDEX,COUNT = 3;
	
	/**
	 * flag of tcp connected
	 */
	private static boolean tcpBoo;

	private static Handler mainUiHander;
	/**
	 *  tcp 连接成功
	 */
	private static final int C_OK = 200;
	/**
	 *  tcp 连接失败
	 */
	private static final int C_FAIL = 100;
	/**
	 * 接收到数据 由子线程运行 如果需要走UI更新 需要用到mainUiHander
	 */
	private static final int C_DATA = 300;
	private static int index = INDEX;
	/**
	 * writeDate, close and SendThread share this monitor: the sender waits on it while the queue
	 * is empty and is woken after each add and on close.
	 */
	private static Object object = new Object();
	public JwlTcpSocket() {
		initHandler();
	}
	public static JwlTcpSocket getInstance(){
		if (tcpSocket == null){
			tcpSocket = TcpSocketUitls.createTcpSocket();
		}
		return tcpSocket;
	}
	static class TcpSocketUitls{
		static JwlTcpSocket createTcpSocket(){
			tcpSocket = new JwlTcpSocket();
			return tcpSocket;
		}
	}

	public void initHandler() {
		// The no-argument Handler binds to the Looper of the thread running the constructor, and
		// callbacks run on that thread, so the instance must be created on a thread that has a
		// Looper.
		mainUiHander = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// close() sets callBack to null, so messages still queued after a close are
				// discarded here.
				if (callBack == null) {
					return;
				}
				switch (msg.what) {
				case C_DATA:
					LogHelper.print("", new String((byte[])msg.obj));
					callBack.receive((byte[])msg.obj);
					break;

				case C_FAIL:
					callBack.disconnect();
					break;

				case C_OK:
					LogHelper.print("", "JwlTcpSocket   开始长连接 333");
					callBack.connected();
					break;

				}
			}
		};
	}

	/**
	 * 接口回调数据
	 * {@link}{@link TCPSocketCallback} 
	 * @param callBack
	 */
	public void setDataCallBack(TCPSocketCallback callBack) {
		this.callBack = callBack;
	}

	/**
	 * 开启长连接
	 * @param ip
	 * @param port
	 */
	public 	void startTcpConnect(String ip, int port) {
		connThread = new ConnectThread(ip, port);
		connThread.start();
	}

	/**
	 * 写数据，交给发送线程发送
	 * @param toByteArray
	 */
	public synchronized void writeDate(byte[] toByteArray) {
		datas.add(toByteArray);

		synchronized (object) {
			object.notify();
		}
	}

	private void tcpConenct(Socket mSocket, SocketAddress address) throws IOException {
		if (mSocket == null) {
			return;
		}
		mSocket.connect(address, timeOut);
		mSocket.isConnected();
		out = new DataOutputStream(mSocket.getOutputStream());
		in = new DataInputStream(mSocket.getInputStream());
		mainUiHander.sendEmptyMessage(C_OK);
	}

	public void closeTcp() {
		mainUiHander.sendEmptyMessage(C_FAIL);
		close();
	}

	public void   close() {
		// tcpBoo is cleared before the notify, so the woken SendThread sees the flag and leaves
		// its loop.
		tcpBoo = false;
		synchronized (object) {
			object.notify();
		}
		try {
			if (mSocket != null) {
				if (!mSocket.isInputShutdown()) {
					mSocket.shutdownInput();
				}
				if (!mSocket.isOutputShutdown()) {
					mSocket.shutdownOutput();
				}
			}
			if (mSocket != null && !mSocket.isClosed()) {
				mSocket.close();
			}
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (callBack != null){
				callBack.disconnect();
			}
			out = null;
			in = null;
			mSocket = null;
			connThread = null;
			sendThread = null;
			callBack = null;
			tcpSocket = null;
		}

	}

	class ConnectThread extends Thread {
		String ip;
		int port;

		public ConnectThread(String ip, int port) {
			super();
			this.ip = ip;
			this.port = port;
			// Each new connect resets the attempt counter and the flag, so a restart gets all
			// three tries.
			index = INDEX;
			tcpBoo = false;
		}

		public void run() {
			address = new InetSocketAddress(ip, port);
			LogHelper.print(this, "JwlTcpSocket  开始");
			while (!tcpBoo && index < COUNT) {
				try {
					mSocket = new Socket();
					tcpConenct(mSocket, address);
					tcpBoo = true;
				} catch (IOException e) {
					index++;
					continue;

				}
			}
			// This is reached when every attempt failed and the streams are still null; closeTcp
			// reports C_FAIL and resets the shared state.
			if (in == null  ||  out == null) {
				tcpBoo = false;
				closeTcp();
			}

			if (tcpBoo) {
				sendThread = new SendThread();
				sendThread.start();
				int len;
				try {
					// read returns -1 when the server closes the stream, which ends the loop.
					while ((len = in.read(buffer)) > 0) {
						// The next read reuses buffer before the Handler may have run, so each
						// chunk is copied into its own array first.
						tmpBuffer = new byte[len];
						System.arraycopy(buffer, 0,
								tmpBuffer, 0, len);
						Message obtain = mainUiHander.obtainMessage();
						obtain.what = C_DATA;
						obtain.obj = tmpBuffer;
						mainUiHander.sendMessage(obtain);
					}
					// Close after the data already passed to the handler has reached the callback.
					mainUiHander.post(new Runnable() {
						@Override
						public void run() {
							closeTcp();
						}
					});
				} catch (IOException e) {
					closeTcp();
				}

			}
		}

	}

	class SendThread extends Thread {

		public void run() {

			while (tcpBoo) {
				synchronized (object) {
					try {
						while (tcpBoo && datas.isEmpty()) {
							object.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				while (datas.size() > 0) {
					byte[] temp = datas.remove(0);
					// out is read into a local once because close() may set it to null from
					// another thread partway through the loop.
					DataOutputStream dos = out;
					if (dos == null) {
						break;
					}
					try {
						dos.write(temp);
						dos.flush();
					} catch (IOException e) {
						e.printStackTrace();
						closeTcp();
						break;
					}
				}
			}
		}

	}

	/**
	 * 发送长连接登录信息
	 * @param usrName
	 * @param calledId
	 */
	public void sendBgTcpLogin(String usrName, String calledId) {
		StringBuffer sb = new StringBuffer("");
		sb.append("JWLLogin        ");
		// The sum is computed before string concatenation, and the 1 counts the comma. For usrName
		// "ab" and calledId "123" the result is 2 + 3 + 1 = 6, so the message is "JWLLogin" padded
		// to 16 characters, then "6  ab,123".
		sb.append(usrName.length() + calledId.length() + 1 + "  ");
		sb.append(usrName + "," + calledId);
		String head=sb.toString();
		writeDate(head.getBytes());
	}

	/**发送来电ID到服务器
	 *
	 * @param calledId
	 */
	public void sendIncallIdToServer(String calledId) {
		StringBuffer sb = new StringBuffer("");
		sb.append("JWLIncallRes    ");
		// The header is "JWLIncallRes" padded to 16 characters, then the id's character count and
		// two spaces; for "123" the message ends "3  123".
		sb.append(calledId.length() + "  ");
		sb.append(calledId);
		writeDate(sb.toString().getBytes());
	}
}
